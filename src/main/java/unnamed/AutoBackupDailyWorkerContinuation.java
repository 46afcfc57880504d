/*
 * Continuation object for AutoBackupDailyWorker.runWork. It holds the resume label, the last
 * result and a pending AppBase between suspensions; invokeSuspend stores the result and re-enters
 * runWork with itself.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.job.AutoBackupDailyWorker;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AutoBackupDailyWorkerContinuation extends ContinuationImpl {
    public final AutoBackupDailyWorker worker;
    public int label;
    public Object result;
    public AppBase pending;

    public AutoBackupDailyWorkerContinuation(AutoBackupDailyWorker autoBackupDailyWorker, Continuation completion) {
        super(completion);
        this.worker = autoBackupDailyWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the low bits. Label 1 becomes Integer.MIN_VALUE | 1.
        this.label = Integer.MIN_VALUE | this.label;
        return this.worker.runWork(this);
    }
}
