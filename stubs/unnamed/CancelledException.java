/*
 * Stand-in for kotlinx's JobCancellationException (message, cause, the job) as CancellableDelegate
 * creates it for a cancel without a cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelledException extends CancellationException {
    public final transient Object job;

    public CancelledException(String message, Throwable cause, Object job) {
        super(message);
        this.job = job;
        if (cause != null) {
            initCause(cause);
        }
    }
}
