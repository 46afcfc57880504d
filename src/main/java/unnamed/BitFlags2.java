/*
 * An immutable wrapper around a long that compares and hashes by that value. toString labels 0 as
 * "Unspecified", gives empty labels to two specific values, and labels every other value
 * "Invalid"; for example, describe(5) returns "Invalid".
 */
package unnamed;

public final class BitFlags2 {
    public final long value;

    @Override
    public String toString() {
        return describe(this.value);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public boolean equals(Object other) {
        return this == other
                ? true
                : other instanceof BitFlags2
                && value == ((BitFlags2)other).value;
    }

    public BitFlags2(long value) {
        this.value = value;
    }

    public static String describe(long value) {
        return sameValue(value, 0L)
                ? "Unspecified"
                : (sameValue(value, 4294967296L) ? "" : (sameValue(value, 8589934592L) ? "" : "Invalid"));
    }

    public static final boolean sameValue(long value, long other) {
        return value == other;
    }
}
