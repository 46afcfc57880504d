/*
 * Wraps a long that holds two float bit patterns. Static methods on the raw long do all the
 * arithmetic: each unpacks both halves, computes in float and packs the result back.
 */
package unnamed;

// Packs a velocity into one long: x in the high 32 bits, y in the low 32 bits.
public final class PackedVelocity {
    public final long packedValue;

    public PackedVelocity(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final float getY(long $this) {
        // The int cast keeps only the low 32 bits, which are read back as the float y.
        return Float.intBitsToFloat((int) ($this & 0xFFFFFFFF));
    }

    public static final float getX(long $this) {
        // Shifting right by 32 brings the high half down before the cast, giving x.
        return Float.intBitsToFloat((int) ($this >> 32));
    }

    public static String format(long $this) {
        return "(" + getX($this) + ", " + getY($this) + ") px/sec";
    }

    public static final long subtract(long $this, long other) {
        float x = Float.intBitsToFloat((int) ($this >> 32)) - Float.intBitsToFloat((int) (other >> 32));
        float y = Float.intBitsToFloat((int) ($this & 0xFFFFFFFF)) - Float.intBitsToFloat((int) (other & 0xFFFFFFFF));
        long l = ((long) Float.floatToRawIntBits(x) << 32);
        int i = Float.floatToRawIntBits(y);
        // y's bits are masked with 0xFFFFFFFFL so a negative y, whose int sign-extends, cannot
        // overwrite x in the high half. Example: x 1.0f (0x3F800000) and y -2.0f (0xC0000000) pack
        // to 0x3F800000C0000000.
        return l | (i & 0xFFFFFFFFL);
    }

    public static final long scale(float s, long $this) {
        float x = Float.intBitsToFloat((int) ($this >> 32)) * s;
        float y = Float.intBitsToFloat((int) ($this & 0xFFFFFFFF)) * s;
        long l = ((long) Float.floatToRawIntBits(x) << 32);
        int i = Float.floatToRawIntBits(y);
        return l | (i & 0xFFFFFFFFL);
    }

    /**
     * Mask bit 1 keeps the current x and bit 2 keeps the current y, while a clear bit takes the
     * argument instead; mask 1 with y 5f keeps x and sets y to 5.
     */
    public static long copyWith(long $this, float x, float y, int mask) {
        float x1;
        float y1;
        boolean xIsSet = (mask & 1) != 0;
        if (xIsSet) {
            x1 = Float.intBitsToFloat((int) ($this >> 32));
        } else {
            x1 = x;
        }
        boolean yIsSet = (mask & 2) != 0;
        if (yIsSet) {
            y1 = Float.intBitsToFloat((int) ($this & 0xFFFFFFFF));
        } else {
            y1 = y;
        }
        long l = ((long) Float.floatToRawIntBits(x1) << 32);
        int i = Float.floatToRawIntBits(y1);
        return l | (i & 0xFFFFFFFFL);
    }

    public static final long add(long $this, long other) {
        float x = Float.intBitsToFloat((int) ($this >> 32)) + Float.intBitsToFloat((int) (other >> 32));
        float y = Float.intBitsToFloat((int) ($this & 0xFFFFFFFF)) + Float.intBitsToFloat((int) (other & 0xFFFFFFFF));
        long l = ((long) Float.floatToRawIntBits(x) << 32);
        int i = Float.floatToRawIntBits(y);
        return l | (i & 0xFFFFFFFFL);
    }

    @Override
    public final boolean equals(Object other) {
        // Equality compares raw bits, so 0.0f and -0.0f differ, while NaNs with identical bits are
        // equal.
        return other instanceof PackedVelocity
                && packedValue == ((PackedVelocity) other).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public final String toString() {
        return format(packedValue);
    }
}
