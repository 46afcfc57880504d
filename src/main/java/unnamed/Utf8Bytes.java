/*
 * UTF-8 byte tests of the decoder copy: a byte that is not a continuation byte (0x80..0xBF)
 * (TypeAdapterBase2.isNotTrailingByte).
 */
package unnamed;

public final class Utf8Bytes {
    private Utf8Bytes() {
    }

    public static boolean isNotTrailingByte(byte value) {
        return TypeAdapterBase2.isNotTrailingByte(value);
    }
}
