/*
 * Stand-in for kotlinx's handleCoroutineException as CancellableDelegate's copy calls it: the
 * context's CoroutineExceptionHandler, else the thread's uncaught-exception handler.
 */
package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void report(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }
}
