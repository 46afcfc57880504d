/*
 * Cancellable continuation, named AwaitContinuation, used while awaiting a deferred Tracker. When
 * a cancellation cause is needed, the deferred's own completed failure takes precedence over the
 * cancelling tracker's exception.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;

public final class AwaitContinuation2 extends CancellableContinuation {
    public final Tracker deferred;

    public AwaitContinuation2(Continuation continuation, Tracker trackerImpl) {
        super(1, continuation);
        this.deferred = trackerImpl;
    }

    @Override
    public final String nameString() {
        return "AwaitContinuation";
    }

    @Override
    public final Throwable getContinuationCancellationCause(Tracker tracker) {
        // Checks in order: a non-null cause of a CompletedWithException, then a
        // CoroutineException's cause, then the given tracker's exception, which may be null.
        Object objectIfCompleted = this.deferred.getCompletedValue();
        if (objectIfCompleted instanceof CompletedWithException) {
            Throwable e = ((CompletedWithException) objectIfCompleted).getCause();
            if (e != null) {
                return e;
            }
        }
        if (objectIfCompleted instanceof CoroutineException) {
            return ((CoroutineException) objectIfCompleted).cause;
        }
        return tracker.getExceptionOrNull();
    }
}
