/*
 * Continuation used while AutoEmailScheduler.updateAutoEmailJob suspends; resuming it calls that
 * method again with this same continuation.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkManagerImpl;

import com.lorsaza.gphone.uninstaller.job.AutoEmailDailyWorker;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AutoEmailDailyContinuation extends ContinuationImpl {
    public int label;
    public Context context;
    public Object result;
    public WorkManagerImpl workManager;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit of label marks a resumption, so by the coroutine convention the
        // suspend method reuses this object instead of wrapping it again.
        this.label |= Integer.MIN_VALUE;
        ProxyBillingResultHandler proxyBillingResultHandler = AutoEmailDailyWorker.WORK_LIMITER;
        return AutoEmailScheduler.INSTANCE.updateAutoEmailJob(null, this);
    }

    public AutoEmailDailyContinuation(Continuation continuation2) {
        super(continuation2);
    }
}
