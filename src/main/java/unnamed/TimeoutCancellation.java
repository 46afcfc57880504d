/*
 * A CancellationException that carries an int code next to its message and skips stack-trace
 * capture.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class TimeoutCancellation extends CancellationException {
    public final int code;
    public final String message;

    @Override // java.lang.Throwable
    public Throwable fillInStackTrace() {
        // Returning this without calling super leaves the stack trace empty, which makes creating
        // and throwing the exception cheap.
        return this;
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        return this.message;
    }

    public TimeoutCancellation(String message, int code) {
        super(message);
        this.message = message;
        this.code = code;
    }

    @Override
    public String toString() {
        // For example, ("Timed out", 3) prints TimeoutCancellationException(Timed out, 3).
        return "TimeoutCancellationException(" + this.message + ", " + this.code + ')';
    }
}
