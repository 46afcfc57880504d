/*
 * Packs a width and a height into one long: the width's float bits sit in the high 32 bits and the
 * height's in the low 32. For example, width 1.0f has bits 0x3F800000 and height 0, which gives
 * 0x3F80000000000000. widthOf shifts those bits back down, and heightOf masks them off.
 */
package unnamed;

public final class PackedSize {
    public final long packed;

    public PackedSize(long packed) {
        this.packed = packed;
    }

    // The unspecified size is stored as two NaN floats.
    public static String format(long packed) {
        if (packed == 9205357640488583168L) return "DpSize.Unspecified";
        return StringUtils3.join(DpValue.format(widthOf(packed)), " x ", DpValue.format(heightOf(packed)));
    }

    public static final float widthOf(long packed) {
        // The shift and int cast keep the high half, so widthOf returns 1.0f for the example
        // above.
        return Float.intBitsToFloat((int)(packed >> 32));
    }

    public static final float heightOf(long packed) {
        return Float.intBitsToFloat((int)(packed & 4294967295L));
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof PackedSize && packed == ((PackedSize)other).packed;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packed);
    }

    @Override
    public final String toString() {
        return format(packed);
    }

    /** Equality of two packed values. */
    public static boolean isEqual(long a, long b) {
        return a == b;
    }
}
