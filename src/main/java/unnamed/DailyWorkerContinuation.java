/*
 * Saves the step label, last result and the context and work manager that
 * blBaseCoroutineDailyWorker.cancelAndReschedule keeps while it is suspended, so that one call can
 * continue where it stopped.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkManagerImpl;

import com.lorsaza.gphone.base.work.blBaseCoroutineDailyWorker;

public final class DailyWorkerContinuation extends InterceptedContinuation {
    public Context context;
    public int label;
    public Object result;
    public WorkManagerImpl workManager;
    public final blBaseCoroutineDailyWorker worker;

    public DailyWorkerContinuation(blBaseCoroutineDailyWorker worker,
                                    InterceptedContinuation continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label lets cancelAndReschedule tell this resumption from a first
        // call and reuse this object with its saved step.
        this.label |= Integer.MIN_VALUE;
        return blBaseCoroutineDailyWorker.cancelAndReschedule(this.worker, null, this);
    }
}
