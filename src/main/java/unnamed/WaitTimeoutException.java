/*
 * Cancellation that reports how many milliseconds were waited, without a stack trace.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class WaitTimeoutException extends CancellationException {
    public WaitTimeoutException(long j) {
        // For example, 500 gives "Timed out waiting for 500 ms".
        super("Timed out waiting for " + j + " ms");
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Puts in an empty trace and skips the base capture, so creating this exception costs
        // little.
        setStackTrace(ExceptionUtils.EMPTY_STACK_TRACE);
        return this;
    }
}
