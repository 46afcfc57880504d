/*
 * Makes timeouts cheap to throw. The Throwable constructor calls fillInStackTrace, and the
 * override replaces the trace with an empty array instead of capturing the current frames.
 */
package unnamed;

import java.util.concurrent.TimeoutException;

/**
 * A {@link TimeoutException} that does not have a stack trace.
 *
 * <p>Use this to avoid the cost of generating a stack trace when this exception is being thrown as
 * part of the normal control flow.
 */
public final class StacklessTimeoutException extends TimeoutException {
    /**
     * Creates an exception with the given detail message.
     */
    public StacklessTimeoutException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Skips stack trace generation for this exception.
     */
    @Override
    public final synchronized Throwable fillInStackTrace() {
        // Returning this keeps the fillInStackTrace contract, and later explicit calls also leave
        // the trace empty.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
