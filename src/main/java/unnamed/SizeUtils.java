/*
 * Helpers of Compose's packed Size (width in the high 32 bits, height in the low 32 bits, as Float bits) under the
 * name the copied layer, painter and animation code uses; an instance is a boxed Size (ProtoReader keeps one in a
 * state, as FloatEqualityUtils boxes an Offset).
 */
package unnamed;

public final class SizeUtils {
    public final long value;

    public SizeUtils(long value) { this.value = value; }

    /** Size equality on the packed bits; areEqual and isSameSize are the other callers' names for it. */
    public static boolean isEqual(long a, long b) { return a == b; }

    public static boolean areEqual(long a, long b) { return isEqual(a, b); }

    public static boolean isSameSize(long a, long b) { return isEqual(a, b); }

    /** Size.isEmpty: a width or height of zero or less. */
    public static boolean isEmpty(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32)) <= 0f || Float.intBitsToFloat((int) packed) <= 0f;
    }
}
