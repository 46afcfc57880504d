/*
 * Wraps a string as a key: equals compares the values null-safely, hashCode is the string's own
 * hash, and toString returns the string itself.
 */
package unnamed;

public final class StringKey {
    public final String value;

    public StringKey(String string) {
        this.value = string;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof StringKey) {
            return DebugLog.nullSafeEquals(this.value, ((StringKey) other).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
