package unnamed;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

/**
 * Wraps an exception thrown by a coroutine dispatcher. The message
 * names the dispatcher and the coroutine context.
 */
public final class CoroutineDispatcherException extends Exception {
    public final Throwable cause;

    public CoroutineDispatcherException(Throwable cause, ContinuationInterceptor contextInterceptor, CoroutineContext exceptionContext) {
        super("Coroutine dispatcher " + contextInterceptor + " threw an exception, context = " + exceptionContext, cause);

        // Kept in its own field, and getCause returns this field.
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return cause;
    }
}
