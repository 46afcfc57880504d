/*
 * Immutable value wrapping a single layoutId; equals, hashCode and toString depend only on that
 * id, so two instances with the same id are interchangeable as map keys or in comparisons.
 */
package unnamed;

public final class LayoutInfo {
   public final int layoutId;

   public LayoutInfo(int layoutId) {
      super();
      this.layoutId = layoutId;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal;
      if (this == other) {
         equal = true;
      } else if (!(other instanceof LayoutInfo)) {
         equal = false;
      } else {
         LayoutInfo info = (LayoutInfo)other;
         if (this.layoutId == info.layoutId) {
            equal = true;
         } else {
            equal = false;
         }
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.layoutId);
   }

   @Override
   public final String toString() {
      return "LayoutInfo(layoutId=" + this.layoutId + ")";
   }
}
