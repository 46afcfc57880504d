/*
 * Exception handler registered under a given context key that ignores every exception passed to
 * it.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineErrorHandler2 extends CoroutineErrorHandlerBase implements ExceptionHandler {
    @Override
    public void handleException(CoroutineContext coroutineContext, Throwable th) {
    }

    public CoroutineErrorHandler2(ContextKey key) {
        super(key);
    }
}
