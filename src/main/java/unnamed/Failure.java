/*
 * Serializable holder for a caught Throwable, used as a marker result, as JsonPoolConfig does when
 * reading its property throws.
 */
package unnamed;

import java.io.Serializable;

public final class Failure implements Serializable {
	public final Throwable cause;

	public Failure(Throwable cause) {
		this.cause = cause;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof Failure) {
			// Two failures are equal when DateSizeUtils.objectsEqual holds for their causes.
			return DateSizeUtils.objectsEqual(this.cause, ((Failure) obj).cause);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return this.cause.hashCode();
	}

	@Override
	public final String toString() {
		return "Failure(" + this.cause + ")";
	}
}
