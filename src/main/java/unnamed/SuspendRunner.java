/*
 * Runs a suspending block as a coroutine whose receiver and completion are this object; start()
 * launches it once.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class SuspendRunner extends ConstraintTracker {
    public final Continuation3 continuation;

    public SuspendRunner(CoroutineContext coroutineContext, Function2 block) {
        super(coroutineContext, false);
        this.continuation = DeviceUtils.createCoroutine(this, this, block);
    }

    @Override
    public final void start() {
        Continuation3 continuation3 = this.continuation;
        try {
            AppQueries.resumeCoroutine(DeviceUtils.unwrapIntercepted(continuation3), Unit.INSTANCE);
        } catch (Throwable th) {
            if (th instanceof CoroutineDispatcherException) {
                // Unwrap the dispatcher wrapper so the failure recorded below is the block's own
                // error.
                th = ((CoroutineDispatcherException) th).wrappedCause;
            }
            // Complete this coroutine with the failure first, then rethrow it to the caller of
            // start().
            resumeWith(new FailureResult(th));
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
