/*
 * Views a slice of a shared byte array as an immutable byte sequence. The range is checked once at
 * construction, so size, byteAt, hashing, copying and comparison only add the offset. Substrings
 * share the same array instead of copying it.
 */
package unnamed;

public final class BoundedBytes extends ImmutableBytes {
   public final byte[] data;
   public final int offset;
   public final int length;

   public BoundedBytes(int offset, byte[] data, int length) {
      ImmutableBytes.checkRange(offset, offset + length, data.length);
      this.data = data;
      this.offset = offset;
      this.length = length;
   }

   @Override
   public final int size() {
      return this.length;
   }

   @Override
   public final byte byteAt(int index) {
      return this.data[this.offset + index];
   }

   @Override
   public final ImmutableBytes substring(int begin, int end) {
      // checkRange returns the slice length; an empty range yields the shared EMPTY instance.
      int length = ImmutableBytes.checkRange(begin, end, this.length);
      if (length == 0) {
         return ImmutableBytes.EMPTY;
      }

      int start = this.offset + begin;
      return new BoundedBytes(start, this.data, length);
   }

   @Override
   public final int partialHash(int hash, int length) {
      return ByteHashing.hash(hash, this.data, this.offset, length);
   }

   @Override
   public final void copyTo(byte[] target, int count) {
      int start = this.offset;
      // Copies the first count bytes of the slice to the start of target.
      System.arraycopy(this.data, start, target, 0, count);
   }

   @Override
   public final boolean equalsSlice(ImmutableBytes other) {
      boolean isLiteral = other instanceof LiteralBytes;
      // Other subtypes are asked to compare themselves against this slice instead.
      if (!isLiteral && !(other instanceof BoundedBytes)) {
         return other.equalsSlice(this);
      }

      int otherSize = other.size();
      int length = this.length;
      // A longer slice cannot match; otherwise only this.length bytes are compared, so this slice
      // equal to a prefix of other counts as a match.
      if (length <= otherSize) {
         if (length <= other.size()) {
            byte[] bytes = this.data;
            int start = this.offset;
            if (isLiteral) {
               return ImmutableBytes.rangeEquals(bytes, start, ((LiteralBytes) other).data, 0, length);
            }

            if (other instanceof BoundedBytes) {
               BoundedBytes bounded = (BoundedBytes) other;
               return ImmutableBytes.rangeEquals(bytes, start, bounded.data, bounded.offset, length);
            }

            return other.substring(0, length).equals(substring(start, length + start));
         }

         int size = other.size();
         RangeErrors.reportRangeMismatch(String.valueOf(length).length() + 27 + String.valueOf(size).length(), length, size);
         return false;
      }

      RangeErrors.reportLengthOverflow(String.valueOf(length).length() + 18 + String.valueOf(length).length(), length);
      return false;
   }
}
