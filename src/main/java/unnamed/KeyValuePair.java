/*
 * An immutable, serializable pair of two objects with value-based equality. Either part may be
 * null. equals compares both parts through DateSizeUtils.objectsEqual, and hashCode mixes the two
 * part hashes.
 */
package unnamed;

import java.io.Serializable;

public final class KeyValuePair implements Serializable {
    public final Object key;
    public final Object value;

    public KeyValuePair(Object obj, Object obj2) {
        this.key = obj;
        this.value = obj2;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof KeyValuePair)) {
                return false;
            }
            KeyValuePair keyValuePair = (KeyValuePair) obj;
            if (!DateSizeUtils.objectsEqual(this.key, keyValuePair.key) || !DateSizeUtils.objectsEqual(this.value, keyValuePair.value)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        Object obj = this.key;
        // The key hash is multiplied by 31 and the value hash added, with a null part counting as
        // 0. For example, hashes 2 and 5 give 2*31+5 = 67.
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.value;
        return hashCode + (obj2 != null ? obj2.hashCode() : 0);
    }

    public final String toString() {
        // Prints as (key, value), for example (a, 1).
        return "(" + this.key + ", " + this.value + ')';
    }
}
