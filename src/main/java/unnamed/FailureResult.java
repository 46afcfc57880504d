/*
 * Wraps a Throwable as a serializable failure value whose equality and hash follow the wrapped
 * cause, and whose text reads Failure(cause).
 */
package unnamed;

import java.io.Serializable;

public final class FailureResult implements Serializable {
    public final Throwable cause;

    public FailureResult(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final String toString() {
        return "Failure(" + this.cause + ")";
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof FailureResult && java.util.Objects.equals(this.cause, ((FailureResult)other).cause);
    }

    @Override
    public final int hashCode() {
        // Needs a non-null cause, while equals compares causes through Objects.equals.
        return this.cause.hashCode();
    }
}
