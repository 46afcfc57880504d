/*
 * Immutable integer rectangle that compares by its four edges.
 */
package unnamed;

public final class IntRect {
   public static final IntRect ZERO = new IntRect(0, 0, 0, 0);
   public final int left;
   public final int top;
   public final int right;
   public final int bottom;

   public IntRect(int left, int top, int right, int bottom) {
      super();
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   /**
    * Packs left into the high 32 bits and top into the low 32. The mask stops a negative top from
    * sign-extending over left: left 3, top -1 gives 0x00000003FFFFFFFF.
    */
   public final long getTopLeft() {
      long x = (long)this.left;
      long y = (long)this.top;
      return (x << 32 | y & 4294967295L);
   }

   /**
    * No ordering is checked, so right less than left gives a negative width.
    */
   public final int getWidth() {
      return this.right - this.left;
   }

   public final int getHeight() {
      return this.bottom - this.top;
   }

   /**
    * Uses the same packing as getTopLeft. Integer halving truncates, so left 10 and right 15 give
    * a width of 5 and a center x of 12.
    */
   public final long getCenter() {
      return ((long)(this.getWidth() / 2 + this.left) << 32 | (long)(this.getHeight() / 2 + this.top) & 4294967295L);
   }

   /** getCenter under the name the popup-position copy (IndexedFunction kinds 5/6) calls. */
   public final long center() {
      return getCenter();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof IntRect)) {
         return false;
      } else {
         IntRect rect = (IntRect)other;
         if (this.left != rect.left) {
            return false;
         } else if (this.top != rect.top) {
            return false;
         } else if (this.right != rect.right) {
            return false;
         } else {
            return this.bottom == rect.bottom;
         }
      }
   }

   @Override
   public final int hashCode() {
      int hash = Integer.hashCode(this.left);
      // Combines all four edges, so rectangles that are equal by equals also hash alike.
      int mixed = SchemaBuilder.mixHash(this.top, hash * 31, 31);
      hash = SchemaBuilder.mixHash(this.right, mixed, 31);
      int bottomHash = Integer.hashCode(this.bottom);
      return hash + bottomHash;
   }

   @Override
   public final String toString() {
      return StringUtils3.builderOf(this.left, "IntRect.fromLTRB(", this.top, ", ", ", ")
              .append(this.right)
              .append(", ")
              .append(this.bottom)
              .append(")")
              .toString();
   }
}
