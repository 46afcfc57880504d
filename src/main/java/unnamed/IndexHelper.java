/*
 * indexOfValue(value, values): the position of the first element equal to value, or -1 (Kotlin's
 * Array.indexOf on a boxed Integer array, as WeekdayToggleListener maps a checked button id to its
 * weekday).
 */
package unnamed;

public final class IndexHelper {
    private IndexHelper() {
    }

    public static int indexOfValue(int value, Integer[] values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null && values[i] == value) {
                return i;
            }
        }
        return -1;
    }
}
