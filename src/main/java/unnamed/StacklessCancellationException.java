/*
 * CancellationException that records no stack trace: fillInStackTrace sets an empty trace instead
 * of walking the stack.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class StacklessCancellationException extends CancellationException {
    @Override
    public final Throwable fillInStackTrace() {
        // Returns this without calling super, so no stack capture happens.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    public StacklessCancellationException(String message) {
        super(message);
    }
}
