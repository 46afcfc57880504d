/*
 * Holds the state of blBaseCoroutineDailyWorker.runDailyWork between suspensions. invokeSuspend
 * stores the delivered result and calls runDailyWork again with this same object, so the label and
 * saved fields carry over.
 */
package unnamed;

import androidx.work.ListenableWorker;

import com.lorsaza.gphone.base.work.blBaseCoroutineDailyWorker;

/**
 * Continuation state for the suspending daily work of blBaseCoroutineDailyWorker.
 */
public final class DailyWorkContinuation extends ahs {
    public final blBaseCoroutineDailyWorker worker;
    public ListenableWorker.Result.Success successResult;
    public int label;
    public String workName;
    public Object result;

    public DailyWorkContinuation(blBaseCoroutineDailyWorker worker, ahs completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its low bits, before handing this object back
        // to runDailyWork.
        this.label |= Integer.MIN_VALUE;
        return worker.runDailyWork(this);
    }
}
