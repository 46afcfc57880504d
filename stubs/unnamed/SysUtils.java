/*
 * Stand-in for the app's own string decoder, which the first commit does not hold. DeviceUtils.xorWithKey reads the
 * licence API key and the signature entry's name through it; those strings are hidden from readers and stay hidden: this
 * stand-in decodes nothing and always fails, so xorWithKey returns null and the licence and signature checks refuse.
 */
package unnamed;

public final class SysUtils {
    public static final byte[] KEY_BYTES = new byte[0];

    private SysUtils() {
    }

    public static byte[] xorDecode(byte[] encoded, int length, byte[] key) throws DecodeException {
        throw new DecodeException();
    }
}
