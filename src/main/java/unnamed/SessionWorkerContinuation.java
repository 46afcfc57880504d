/*
 * Holds the suspended state of a SessionWorker call. When resumed, it stores the result and calls
 * back into the worker's method with itself as the continuation.
 */
package unnamed;

import androidx.glance.session.SessionWorker;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionWorkerContinuation extends ContinuationImpl {
    public final SessionWorker workerContinuation;
    public Object workerResult;
    public int workerLabel;
    public Object workerState;
    public int workerResumeIndex;

    public SessionWorkerContinuation(SessionWorker sessionWorker, Continuation continuation) {
        super(continuation);
        workerContinuation = sessionWorker;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        workerResult = o;
        // Sets the sign bit of the label before calling back in; the other label bits are kept.
        workerLabel |= Integer.MIN_VALUE;
        return workerContinuation.鑏(this);
    }
}
