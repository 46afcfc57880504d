/*
 * Marks a closed state caused by a Throwable. Equality compares causes through DebugLog.isEqual,
 * and the hash is the cause's hash, or 0 when the cause is null.
 */
package unnamed;

public final class ClosedCause extends ClosedBase {
	public final Throwable cause;

	public ClosedCause(final Throwable cause) {
		super();
		this.cause = cause;
	}

	@Override
	public final boolean equals(final Object other) {
		return (other instanceof ClosedCause) && DebugLog.isEqual(cause, ((ClosedCause)other).cause);
	}

	@Override
	public final int hashCode() {
		return cause != null ? cause.hashCode() : 0;
	}

	@Override
	public final String toString() {
		return "Closed(" + cause + ")";
	}
}
