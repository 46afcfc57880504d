/*
 * Stand-in for the ads SDK's shaded protobuf ByteString (obfuscated `so`, not served): b = EMPTY,
 * a(bytes, offset, length) = copyFrom (a copy of that range).
 */
package dramerex;

import java.util.Arrays;

public final class so {
    public static final so b = new so(new byte[0]);

    public final byte[] bytes;

    private so(byte[] bytes) {
        this.bytes = bytes;
    }

    public static so a(byte[] buffer, int offset, int length) {
        return new so(Arrays.copyOfRange(buffer, offset, offset + length));
    }
}
