/*
 * A value key that is equal to another, and hashes the same, only when their strings match, so it
 * can be used as a map key.
 */
package unnamed;

public final class OpaqueKey {
    public final String key;

    public OpaqueKey(String str) {
        this.key = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof OpaqueKey) {
            OpaqueKey aKey = (OpaqueKey) obj;
            // The key must be non-null, since both this call and hashCode would throw on a null
            // string.
            return this.key.equals(aKey.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        // Renders as OpaqueKey(key=...) with the raw string.
        return StringUtils3.concat("OpaqueKey(key=", this.key, ")");
    }
}
