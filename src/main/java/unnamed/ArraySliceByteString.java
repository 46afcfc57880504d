/*
 * A view of bytes from offset up to offset + length that never copies. substring gives a narrower
 * view over the same array, and equalsRope compares ranges directly against Message2 or other
 * slices and lets any other type compare itself.
 */
package unnamed;

import java.io.IOException;

public final class ArraySliceByteString extends ByteString {
    public final byte[] bytes;
    public final int offset;
    public final int length;

    /**
     * The range is checked against the array before any field is set. With offset 2 and length 3
     * on a 10-byte array, the view covers indices 2 to 4.
     */
    public ArraySliceByteString(final int offset, final byte[] bytes, final int length) {
        ByteStringCore.checkRange(offset, offset + length, bytes.length);
        this.bytes = bytes;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Indices are relative to this slice. With offset 2, substring(1, 3) gives offset 3 and length
     * 2. An empty range returns the shared EMPTY.
     */
    @Override
    public final ByteString substring(final int beginIndex, final int endIndex) {
        final int length = ByteStringCore.checkRange(beginIndex, endIndex, this.length);
        if (length == 0) {
            return ByteStringCore.EMPTY;
        }
        return new ArraySliceByteString(this.offset + beginIndex, this.bytes, length);
    }

    @Override
    public final boolean equalsRope(final ByteStringCore other) {
        final boolean isLiteral = other instanceof Message2;
        if (!isLiteral && !(other instanceof ArraySliceByteString)) {
            return other.equalsRope(this);
        }
        final int otherSize = other.size();
        final int length = this.length;
        // This slice must be no longer than other. Both failure branches report an error and
        // return false.
        if (length <= otherSize) {
            if (length <= other.size()) {
                final byte[] bytes = this.bytes;
                final int offset = this.offset;
                if (isLiteral) {
                    return ByteStringCore.rangeEquals(bytes, offset, ((Message2) other).bytes, 0, length);
                }
                if (other instanceof ArraySliceByteString) {
                    final ArraySliceByteString other2 = (ArraySliceByteString) other;
                    return ByteStringCore.rangeEquals(bytes, offset, other2.bytes, other2.offset, length);
                }
                return other.substring(0, length).equals(this.substring(offset, length + offset));
            }
            final int size = other.size();
            ByteStringErrors.ranOffEnd(String.valueOf(length).length() + 27 + String.valueOf(size).length(), length, size);
            return false;
        }
        ByteStringErrors.lengthTooLarge(String.valueOf(length).length() + 18 + String.valueOf(length).length(), length);
        return false;
    }

    /**
     * i must be in [0, length). Only the bounds of the backing array are enforced.
     */
    @Override
    public final byte byteAt(final int i) {
        return this.bytes[this.offset + i];
    }

    @Override
    public final void writeTo(final TypedHolder2 out) throws IOException {
        out.writeBytes(this.offset, this.bytes, this.length);
    }

    @Override
    public final int size() {
        return this.length;
    }

    /**
     * Copies the first length bytes of the view into the start of destArray.
     */
    @Override
    public final void copyTo(final byte[] destArray, final int length) {
        System.arraycopy(this.bytes, this.offset, destArray, 0, length);
    }

    /**
     * Hashes length bytes starting at this slice's offset, not at the start of the array.
     */
    @Override
    public final int partialHash(final int h, final int length) {
        return EmptyBytes.partialHash(h, this.bytes, this.offset, length);
    }
}
