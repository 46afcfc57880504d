/*
 * Read-only window of size elements starting at offset within parent, sharing the parent's
 * storage.
 */
package unnamed;

public final class ImmutableSubList2 extends ImmutableBase {

   public final ImmutableBase parent;
   public final transient int offset;
   public final transient int size;

   public ImmutableSubList2(ImmutableBase parent, int offset, int size) {
      this.parent = parent;
      this.offset = offset;
      this.size = size;
   }

   @Override
   public final Object get(int index) {
      int length = this.size;
      Checks.checkElementIndex(index, length);
      // The index is checked against this view's size before shifting; with offset 2, get(1) reads
      // parent.get(3).
      return this.parent.get(index + this.offset);
   }

   @Override
   public final int getEndOffset() {
      int parentOffset = this.parent.getOffset();
      return parentOffset + this.offset + this.size;
   }

   @Override
   public final int getOffset() {
      // Offsets add up through nesting: parent at 5 and offset 2 give 7, and getEndOffset adds
      // size to that.
      return this.parent.getOffset() + this.offset;
   }

   @Override
   public final int size() {
      return this.size;
   }

   @Override
   public final ImmutableBase subList(int fromIndex, int toIndex) {
      int length = this.size;
      Checks.checkRange(fromIndex, toIndex, length);
      ImmutableBase list = this.parent;
      int start = this.offset;
      // Returns a slice of parent, not of this view; with offset 3, subList(1, 3) becomes
      // parent.subList(4, 6).
      return list.subList(fromIndex + start, toIndex + start);
   }

   @Override
   public final Object[] internalArray() {
      return this.parent.internalArray();
   }
}
