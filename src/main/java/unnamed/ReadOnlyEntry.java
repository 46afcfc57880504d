/*
 * Holds a fixed key and value as a Map.Entry whose setValue always throws. With type 0 it follows
 * the Map.Entry contract: it equals any entry with equal key and value, and its hash is the key
 * hash XOR the value hash. With any other type, equality and hash fall back to object identity
 * from Object.
 */
package unnamed;

import java.util.Map;

public class ReadOnlyEntry implements Map.Entry, kotlin.jvm.internal.markers.KMappedMarker {
	public final byte type;
	public final Object key;
	public final Object value;

	public ReadOnlyEntry(Object key, Object value, byte b) {
		this.type = b;
		this.key = key;
		this.value = value;
	}

	@Override // java.util.Map.Entry
	public boolean equals(Object obj) {
		switch (this.type) {
			case 0:
				boolean result;
				Object candidate = null;
				if (obj instanceof Map.Entry) {
					candidate = obj;
				}
				Map.Entry entry = (Map.Entry) candidate;
				// A non-entry leaves candidate null, so the result is false.
				if (entry == null || !DebugLog.isEqual(entry.getKey(), this.key)
						|| !DebugLog.isEqual(entry.getValue(), getValue())) {
					result = false;
				} else {
					result = true;
				}
				return result;
			default:
				return super.equals(obj);
		}
	}

	@Override // java.util.Map.Entry
	public final Object getKey() {
		switch (this.type) {
			case 0:
				return this.key;
			default:
				return this.key;
		}
	}

	@Override
	public Object getValue() {
		switch (this.type) {
			case 0:
				return this.value;
			default:
				return this.value;
		}
	}

	@Override // java.util.Map.Entry
	public int hashCode() {
		switch (this.type) {
			case 0:
				Object obj = this.key;
				int i = 0;
				// A null key or value contributes 0; a key hashing to 3 with a value hashing to 5
				// gives 3 ^ 5 = 6.
				int hashCode = obj != null ? obj.hashCode() : 0;
				Object entryValue = getValue();
				if (entryValue != null) {
					i = entryValue.hashCode();
				}
				return hashCode ^ i;
			default:
				return super.hashCode();
		}
	}

	@Override // java.util.Map.Entry
	public Object setValue(Object obj) {
		switch (this.type) {
			case 0:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
			default:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		}
	}

	@Override
	public final String toString() {
		Object shownValue;
		byte b = this.type;
		Object shownKey = this.key;
		switch (b) {
			case 0:
				shownValue = getValue();
				break;
			default:
				shownValue = this.value;
				break;
		}
		// Renders as key=value, for example a=1.
		return shownKey + "=" + shownValue;
	}
}
