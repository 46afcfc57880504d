/*
 * Data-class hash step for a long field as R8 outlined it: (acc + Long.hashCode(value)) * factor (see HashUtils.hashLong).
 */
package unnamed;

public final class LongHashing {
    private LongHashing() {
    }

    public static int mix(int acc, long value, int factor) {
        return HashUtils.hashLong(acc, value, factor);
    }
}
