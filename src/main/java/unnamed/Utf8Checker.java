/*
 * Helpers for the partial-sequence state of a UTF-8 scan, plus a flag chosen once at class load.
 * The decode methods take signed byte values.
 */
package unnamed;

public abstract class Utf8Checker {
    public static final Closer UNALIGNED_ACCESS;

    /**
     * Returns -1 if byte1 is above -12 or either later byte is above -65. Otherwise it packs the
     * three bytes into one int, byte1 in the low eight bits and byte3 in bits 16 and up.
     */
    public static int decodeUtf8Triple(int byte1, int byte2, int byte3) {
        if (byte1 > -12 || byte2 > -65 || byte3 > -65) {
            return -1;
        }
        return byte1 ^ byte2 << 8 ^ byte3 << 16;
    }

    static {
        // The flag is 1 only when both UnsafeAccess capabilities are supported and the code is not
        // running on Android.
        boolean canUseUnsafe = UnsafeAccess.ARRAY_OPS_SUPPORTED && UnsafeAccess.BUFFER_OPS_SUPPORTED && !AndroidCheck.isOnAndroid();
        UNALIGNED_ACCESS = canUseUnsafe ? new Closer((byte) 1) : new Closer((byte) 0);
    }

    /**
     * Reads the byte just before pos, so pos must be at least 1. limit - pos of 0, 1 or 2 picks
     * how many following bytes go into the state, and any other gap is an AssertionError.
     */
    public static int decodeUtf8Partial(int pos, byte[] bytes, int limit) {
        int byte1 = bytes[pos - 1];
        switch (limit - pos) {
            case 0:
                return byte1 > -12 ? -1 : byte1;
            case 1:
                return decodeUtf8Pair(byte1, bytes[pos]);
            case 2:
                return decodeUtf8Triple(byte1, bytes[pos], bytes[pos + 1]);
            default:
                throw new AssertionError();
        }
    }

    public static int decodeUtf8Pair(int byte1, int byte2) {
        return byte1 <= -12 && byte2 <= -65 ? (byte1 ^ byte2 << 8) : -1;
    }
}
