/*
 * Small kotlin-stdlib outlines the copied URL parser uses: Intrinsics.compare of two ints, string
 * concatenation and null-safe equality.
 */
package unnamed;

public final class LangUtils {
    private LangUtils() {
    }

    public static int compareInts(int a, int b) {
        return Integer.compare(a, b);
    }

    /** The prefix followed by the value (R8's StringBuilder(prefix).append(value) outline). */
    public static String concatWith(String value, String prefix) {
        return prefix + value;
    }

    public static boolean objectsEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
