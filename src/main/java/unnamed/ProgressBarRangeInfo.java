/*
 * Immutable progress value paired with its range. ZERO holds current 0 over the range 0 to 0, and
 * construction fails for a NaN current.
 */
package unnamed;

public final class ProgressBarRangeInfo {
   public final float current;
   public final FloatRange range;
   public static final ProgressBarRangeInfo ZERO;

   static {
      ProgressBarRangeInfo zero = new ProgressBarRangeInfo(0.0F, new FloatRange(0.0F, 0.0F));
      ZERO = zero;
   }

   public ProgressBarRangeInfo(float current, FloatRange range) {
      super();
      this.current = current;
      this.range = range;
      if (Float.isNaN(current)) {
         Checks.fail("current must not be NaN");
         throw null;
      }
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal;
      if (this == other) {
         equal = true;
      } else {
         if (other instanceof ProgressBarRangeInfo) {
            ProgressBarRangeInfo info = (ProgressBarRangeInfo)other;
            if (this.current == info.current && DebugLog.areEqual(this.range, info.range)) {
               equal = true;
               return equal;
            }
         }

         equal = false;
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      // For current 0 this is just range.hashCode() * 31, since Float.hashCode(0.0f) is 0 and (r +
      // 0 * 31) * 31 = 31r.
      return (this.range.hashCode() + Float.hashCode(this.current) * 31) * 31;
   }

   @Override
   public final String toString() {
      // steps is always written as 0, because this class keeps no step count.
      return "ProgressBarRangeInfo(current=" + this.current + ", range=" + this.range + ", steps=0)";
   }
}
