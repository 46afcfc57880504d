/*
 * Small int-array lookups for the widget id bookkeeping.
 */
package unnamed;

public final class IntArrayUtil {
    private IntArrayUtil() {
    }

    /** True when the array holds the value (kotlin's IntArray.contains). */
    public static boolean contains(int[] array, int value) {
        return kotlin.collections.ArraysKt.contains(array, value);
    }
}
