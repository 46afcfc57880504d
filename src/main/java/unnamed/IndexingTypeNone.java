/*
 * Value type with no fields, so every instance is equal to every other.
 */
package unnamed;

public final class IndexingTypeNone extends IndexingType {
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof IndexingTypeNone)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// A constant hash keeps hashCode consistent with equals, which treats any two instances as
		// equal.
		return Integer.valueOf(0).hashCode();
	}

	@Override
	public final String toString() {
		return "{indexingType: 0}";
	}

}
