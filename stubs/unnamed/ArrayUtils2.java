/*
 * Stand-in for kotlin's ArraysKt.fill as the copied velocity feed (UiHelpers) calls it: fill(element, array); and the
 * key lookup FloatRangeSource's map uses.
 */
package unnamed;

import java.util.Arrays;

public final class ArrayUtils2 {
    public static void fill(Object element, Object[] array) {
        Arrays.fill(array, element);
    }

    /**
     * The index of key among the filled (non-null, front) slots of keys, or -1 when it is not there; FloatRangeSource
     * appends a missing key at its map's size.
     */
    public static int binarySearch(PropertyKey key, PropertyKey[] keys) {
        for (int i = 0; i < keys.length && keys[i] != null; i++) {
            if (keys[i] == key) return i;
        }
        return -1;
    }
}
