/*
 * Stand-in for the library's diagnostic exception that carries the failing coroutine's context
 * into a crash report (kotlinx DiagnosticCoroutineContextException role); added as a suppressed
 * exception by DateFormats.handleCoroutineException. It has no stack trace of its own.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineTrace extends RuntimeException {
    public final transient CoroutineContext context;

    public CoroutineTrace(CoroutineContext context) {
        super(String.valueOf(context));
        this.context = context;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public String getLocalizedMessage() {
        return String.valueOf(this.context);
    }
}
