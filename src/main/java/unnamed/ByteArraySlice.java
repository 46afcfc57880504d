package unnamed;

/**
 * A byte-string view over part of a shared array, covering length bytes from offset. The range is
 * checked once in the constructor, and reads add offset to the index.
 */
public final class ByteArraySlice extends ByteString2 {
    public final int length;
    public final int offset;

    public ByteArraySlice(final int offset, final byte[] array, final int n) {
        super(array);
        ByteStringView.checkRange(offset, offset + n, array.length);
        this.offset = offset;
        this.length = n;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final byte byteAt(final int n) {
        // With length 4, index 4 throws with the "Index > length" message and -1 with the "Index <
        // 0" message, so reads never leave the slice.
        if (n < 0 || n >= this.length) {
            if (n < 0) {
                throw new ArrayIndexOutOfBoundsException(StringUtils3.prefixed(n, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(StringConcat.ofTwo(n, this.length, "Index > length: ", ", "));
        }
        return this.bytes[this.offset + n];
    }

    @Override
    public final int getOffset() {
        return this.offset;
    }

    @Override
    public final void copyTo(final byte[] array, int n) {
        // Copies n bytes, starting at the slice's offset, to the start of the target array.
        System.arraycopy((Object) this.bytes, this.offset, (Object) array, 0, n);
    }

    @Override
    public final byte byteAtUnchecked(int n) {
        // No check against length here; only the backing array's own bounds apply.
        return this.bytes[this.offset + n];
    }
}
