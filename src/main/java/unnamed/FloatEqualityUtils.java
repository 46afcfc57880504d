/*
 * Packed-float helpers of Compose's Offset (x in the high 32 bits, y in the low 32 bits, as
 * Float bits) under the name the copied pointer/coordinates code uses: plus, minus, equality and
 * toString ("Offset(1.0, 2.5)", "Offset.Unspecified"). An instance is a boxed long value
 * (ProtoReader keeps a kotlin Duration that way).
 */
package unnamed;

public final class FloatEqualityUtils {
    public final long value;
    /** The same value under Compose Offset's field name. */
    public final long packedValue;

    public FloatEqualityUtils(long value) {
        this.value = value;
        this.packedValue = value;
    }

    private static float x(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    private static float y(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }

    private static long packFloats(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    public static long addPacked(long a, long b) {
        return packFloats(x(a) + x(b), y(a) + y(b));
    }

    /** Offset plus under the names ProtoReader's bounds helpers use (the sum lands in a Rect's offset). */
    public static long add(long a, long b) {
        return addPacked(a, b);
    }

    public static long combine(long a, long b) {
        return addPacked(a, b);
    }

    /** Offset plus under the name the copied velocity feed (UiHelpers) uses: a pointer's position plus an offset. */
    public static long orDefault(long a, long b) {
        return addPacked(a, b);
    }

    public static long subtractPacked(long a, long b) {
        return packFloats(x(a) - x(b), y(a) - y(b));
    }

    public static boolean equalsLong(long a, long b) {
        return a == b;
    }

    public static boolean isEqual(long a, long b) {
        return a == b;
    }

    public static String formatOffset(long packed) {
        if (Float.isNaN(x(packed)) || Float.isNaN(y(packed))) {
            return "Offset.Unspecified";
        }
        return "Offset(" + toStringAsFixed(x(packed)) + ", " + toStringAsFixed(y(packed)) + ")";
    }

    public static String format(long packed) {
        return formatOffset(packed);
    }

    public static String longToString(long packed) {
        return formatOffset(packed);
    }

    /** Compose's Float.toStringAsFixed(1). */
    private static String toStringAsFixed(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return String.valueOf(value);
        }
        float rounded = Math.round(value * 10f) / 10f;
        return String.valueOf(rounded);
    }

    /** Offset.getDistance of a packed offset (the copied RippleNode's radius covering a packed size). */
    public static float unpack(long packed) {
        return (float) Math.hypot(Float.intBitsToFloat((int) (packed >> 32)), Float.intBitsToFloat((int) packed));
    }
}
