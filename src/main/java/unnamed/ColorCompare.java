/*
 * Equality of packed 64-bit values (Compose Color / Size, an inline class over a Long): two values
 * are equal exactly when their bits are. R8 left one copy of this check per caller, hence the names.
 */
package unnamed;

public final class ColorCompare {
    private ColorCompare() {
    }

    public static boolean same(long a, long b) {
        return a == b;
    }

    public static boolean equalsColor(long a, long b) {
        return a == b;
    }

    public static boolean isEqualColor(long a, long b) {
        return a == b;
    }

    public static boolean colorEquals(long a, long b) {
        return a == b;
    }

    public static boolean isEqual(long a, long b) {
        return a == b;
    }

    public static boolean equal(long a, long b) {
        return a == b;
    }

    public static boolean compare(long a, long b) {
        return a == b;
    }
}
