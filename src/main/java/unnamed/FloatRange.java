/*
 * Closed float range that follows range equality. Any two empty ranges are equal and share hash
 * -1, while non-empty ranges compare bound by bound.
 */
package unnamed;

public final class FloatRange {
   public final float endInclusive;
   public final float start;

   public FloatRange(float start, float endInclusive) {
      this.start = start;
      this.endInclusive = endInclusive;
   }

   /**
    * Compares two boxed numbers by their float values. An argument that is not a Number fails the
    * cast with ClassCastException.
    */
   public static boolean lessThanOrEquals(Comparable first, Comparable second) {
      return ((Number)first).floatValue() <= ((Number)second).floatValue();
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof FloatRange) {
         // Example: 2..1 and 5..0 are both empty, so they count as equal even though their bounds
         // differ.
         if (!this.isEmpty() || !((FloatRange)other).isEmpty()) {
            FloatRange range = (FloatRange)other;
            float otherStart = range.start;
            if (this.start != otherStart || this.endInclusive != range.endInclusive) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      int hash;
      if (this.isEmpty()) {
         hash = -1;
      } else {
         hash = Float.hashCode(this.start) * 31 + Float.hashCode(this.endInclusive);
      }

      return hash;
   }

   // Also empty when either bound is NaN
   public boolean isEmpty() {
      return !(this.start <= this.endInclusive);
   }

   @Override
   public String toString() {
      return this.start + ".." + this.endInclusive;
   }
}
