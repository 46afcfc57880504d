/*
 * Presents a window of a byte array, starting at offset and spanning length bytes, with the range
 * checked once against the array when the slice is built.
 */
package unnamed;

public final class LiteralByteSlice extends ByteSlice {
	public final int offset;
	public final int length;

	public LiteralByteSlice(int offset, byte[] bytes, int length) {
		super(bytes);
		Preconditions.checkRange(offset, offset + length, bytes.length);
		this.offset = offset;
		this.length = length;
	}

	@Override
	public final int size() {
		return this.length;
	}

	@Override
	public final byte byteAt(int index) {
		// The OR is negative exactly when index is negative or at least length; with length 5,
		// index 5 gives 5 - 6 = -1 and throws, while index 4 gives 0 | 4 = 0 and reads
		// bytes[offset + 4].
		if ((length - (index + 1) | index) < 0) {
			if (index < 0) {
				throw new ArrayIndexOutOfBoundsException(StringUtils3.formatMessage(index, "Index < 0: "));
			}
			throw new ArrayIndexOutOfBoundsException(MathUtils.format(index, length, "Index > length: ", ", "));
		}
		return bytes[offset + index];
	}

	@Override
	public final byte internalByteAt(int index) {
		return bytes[offset + index];
	}

	@Override
	public final void copyTo(byte[] target, int numberToCopy) {
		System.arraycopy(bytes, offset, target, 0, numberToCopy);
	}

	@Override
	public final int getOffset() {
		return offset;
	}

}
