/*
 * An immutable byte string backed by one whole array, with no offset. equalsRope compares directly
 * against other array-backed strings and against ByteSlice views, and passes every other type to
 * that type's own equalsRope.
 */
package unnamed;

import java.util.Arrays;

public final class ArrayByteString extends ByteString3 {
    public final byte[] bytes;

    /**
     * Folds the first len bytes of the array into the running hash h.
     */
    @Override
    public final int partialHash(final int h, final int len) {
        final byte[] bytes = this.bytes;
        return Hashing.partialHash(h, bytes, 0, len);
    }

    @Override
    public final int size() {
        return this.bytes.length;
    }

    /**
     * Writes the whole array from offset 0.
     */
    @Override
    public final void writeTo(final ByteOutput output) throws EncodeException {
        final byte[] tmp = this.bytes;
        output.write(0, tmp, tmp.length);
    }

    @Override
    public final byte byteAt(final int index) {
        final byte[] a = this.bytes;
        return a[index];
    }

    /**
     * A zero-length result returns the shared EMPTY_STRING instead of allocating a slice.
     */
    @Override
    public final ByteString3 substring(final int beginIndex, final int endIndex) {
        final byte[] bytes = this.bytes;
        final int n = ByteString3.checkRange(beginIndex, endIndex, bytes.length);
        if (n == 0) {
            return ByteString3.EMPTY_STRING;
        }
        return new ByteSlice(beginIndex, bytes, n);
    }

    /**
     * Two array-backed strings are equal when Arrays.equals holds for their arrays.
     */
    @Override
    public final boolean equalsRope(final ByteString3 other) {
        final boolean b = other instanceof ArrayByteString;
        final byte[] bytes = this.bytes;
        if (b) {
            return Arrays.equals(bytes, ((ArrayByteString) other).bytes);
        }
        final boolean isSlice = other instanceof ByteSlice;
        if (isSlice) {
            final ByteSlice slice = (ByteSlice) other;
            final int otherLength = slice.length;
            final int length = bytes.length;
            // Against a slice, this string must not be longer than the slice. Otherwise an
            // IllegalArgumentException is thrown.
            if (length > otherLength) {
                throw new IllegalArgumentException("Length too large: " + length);
            }
            if (length <= otherLength) {
                if (b) {
                    return ByteString3.rangeEquals(bytes, 0, ((ArrayByteString) other).bytes, 0, length);
                }
                if (isSlice) {
                    return ByteString3.rangeEquals(bytes, 0, slice.bytes, slice.offset, length);
                }
                return other.substring(0, length).equals(this.substring(0, length));
            }
            ErrorHelper.fail(MessageFormatter.concat(length, otherLength, "Ran off end of other: 0, ", ", "));
            return false;
        }
        // Unknown types are asked to compare themselves, so the comparison logic stays with them.
        return other.equalsRope(this);
    }

    /**
     * Copies the first n bytes into the start of dest.
     */
    @Override
    public final void copyTo(final byte[] dest, final int n) {
        final byte[] bytes = this.bytes;
        System.arraycopy(bytes, 0, dest, 0, n);
    }

    /**
     * The array is stored without a copy.
     */
    public ArrayByteString(final byte[] bytes) {
        this.bytes = bytes;
    }
}
