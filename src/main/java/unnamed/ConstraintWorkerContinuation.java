/*
 * Holds the resumption state for a suspend call on a ConstraintTrackingWorker, storing the result
 * and label and calling the worker's method again with itself as the continuation.
 */
package unnamed;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class ConstraintWorkerContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final ConstraintTrackingWorker worker;

    public ConstraintWorkerContinuation(ConstraintTrackingWorker constraintTrackingWorker, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.worker = constraintTrackingWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumed call; the called method clears it before reading
        // its state.
        this.label |= Integer.MIN_VALUE;
        return worker.騺(null, null, null, this);
    }
}
