/*
 * Compose TextUnit values as packed longs (what the decompiled code passes around): the unit type
 * in the high 32 bits (0x1_0000_0000 sp, 0x2_0000_0000 em, 0 unspecified), the float value's bits
 * in the low 32. UNSPECIFIED = TextUnit.Unspecified (unspecified type, NaN).
 */
package unnamed;

public final class TextUnits {
    public static final long SP = 4294967296L;
    public static final long EM = 8589934592L;
    public static final long UNSPECIFIED = pack(Float.NaN, 0L);

    public static long pack(float value, long unitType) {
        return unitType | (Float.floatToRawIntBits(value) & 0xffffffffL);
    }

    public static long sp(int value) {
        return pack(value, SP);
    }

    public static long getType(long packed) {
        return packed & 0xff00000000L;
    }

    public static float getValue(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xffffffffL));
    }

    public static boolean equal(long a, long b) {
        return a == b;
    }
}
