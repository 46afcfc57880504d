/*
 * Kotlin range builders under the name RangeUtils: until(a, b) = a until b (a..b-1, step 1),
 * step(range, s) = range step s (last moved to the last element reached, as Kotlin's
 * getProgressionLastElement does). Other members callers name (coerceIn, clamp, rangeUntil,
 * roundFloatToInt) are added by their owners.
 */
package unnamed;

public final class RangeUtils {

    private RangeUtils() {
    }

    public static IntStepRange until(int from, int to) {
        if (to <= Integer.MIN_VALUE) {
            return new IntStepRange(1, 0, 1);
        }
        return new IntStepRange(from, to - 1, 1);
    }

    public static IntStepRange step(IntStepRange range, int step) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        int s = range.step > 0 ? step : -step;
        return new IntStepRange(range.first, lastElement(range.first, range.last, s), s);
    }

    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - differenceModulo(end, start, step);
        }
        return start <= end ? end : end + differenceModulo(start, end, -step);
    }

    private static int differenceModulo(int a, int b, int c) {
        return mod(mod(a, c) - mod(b, c), c);
    }

    private static int mod(int a, int b) {
        int m = a % b;
        return m >= 0 ? m : m + b;
    }

    /** value kept within [min, max] (Kotlin coerceIn). */
    public static int clamp(int value, int min, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}
