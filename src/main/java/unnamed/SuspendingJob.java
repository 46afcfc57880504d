/*
 * Job that wraps function2 in a coroutine created at construction, with this object as both
 * receiver and completion. The coroutine starts when invokeSuspend resumes it with Unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class SuspendingJob extends SubscriptionBase
{
    public final Continuation continuation;

    public SuspendingJob(final CoroutineContext coroutineContext, final Function2 function2) {
        super(coroutineContext, false);
        this.continuation = DeviceUtils.createCoroutine(this, this, function2);
    }

    @Override
    public final void invokeSuspend() {
        try {
            final Continuation continuation = this.continuation;
            try {
                AppUtils3.resumeCoroutine(DeviceUtils.unwrapIntercepted(continuation), Unit.INSTANCE);
                return;
            } catch (final Throwable t) {
                Throwable failure = t;
                // A CoroutineDispatcherException is unwrapped, so the job completes with the
                // underlying cause, and that cause is then rethrown to the caller.
                if (failure instanceof CoroutineDispatcherException) {
                    failure = ((CoroutineDispatcherException)failure).cause;
                }
                this.resumeWith(new Failure(failure));
                throw failure;
            }
        } catch (final Throwable t2) {
            throw rethrowUnchecked(t2);
        }
    }

    /**
     * Erases the checked-exception type so that any Throwable propagates unchanged; this method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable t) throws T {
        throw (T)t;
    }
}
