/*
 * Data-class hash step for an int field as R8 outlined it: (acc + value) * factor (see HashUtils.combineInt).
 */
package unnamed;

public final class IntHashing {
    private IntHashing() {
    }

    public static int mix(int value, int acc, int factor) {
        return HashUtils.combineInt(value, acc, factor);
    }
}
