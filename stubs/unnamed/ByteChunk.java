/*
 * Stand-in for the byte-string helpers ProtoWireUtils' decoder copy calls: the empty value and a
 * copy of size bytes of a buffer from offset (protobuf ByteString, argument order as called).
 */
package unnamed;

import com.google.protobuf.ByteString;

public final class ByteChunk {
    public static final ByteString EMPTY = ByteString.EMPTY;

    private ByteChunk() {
    }

    public static ByteString copyFrom(int offset, byte[] bytes, int size) {
        return ByteString.copyFrom(bytes, offset, size);
    }
}
