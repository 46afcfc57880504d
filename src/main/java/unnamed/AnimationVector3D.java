/*
 * Mutable three-component float vector used as an AnimationVector. Components are read and written
 * by index 0 to 2 and reset to zero in place, while newZeroVector supplies a fresh zero instance
 * of the same size.
 */
package unnamed;

public final class AnimationVector3D extends AnimationVector {
   public float firstValue;
   public float secondValue;
   public float thirdValue;

   public AnimationVector3D(float first, float second, float third) {
      this.firstValue = first;
      this.secondValue = second;
      this.thirdValue = third;
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj instanceof AnimationVector3D) {
         AnimationVector3D other = (AnimationVector3D) obj;
         // Components are compared with primitive ==, so a NaN component never matches and 0.0
         // matches -0.0.
         return other.firstValue == this.firstValue
            && other.secondValue == this.secondValue
            && other.thirdValue == this.thirdValue;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // The hash starts from the first component's hash times 31, folds in the second component
      // through StringUtils3.combineHash, then adds the third component's hash.
      int checksum = Float.hashCode(this.firstValue);
      return Float.hashCode(this.thirdValue) + StringUtils3.combineHash(this.secondValue, checksum * 31, 31);
   }

   @Override
   public final String toString() {
      return "AnimationVector3D: v1 = "
         + this.firstValue
         + ""
         + this.secondValue
         + ""
         + this.thirdValue;
   }

   @Override
   public final AnimationVector newZeroVector() {
      return new AnimationVector3D(0.0F, 0.0F, 0.0F);
   }

   @Override
   public final int getSize() {
      return 3;
   }

   @Override
   public final void reset() {
      this.firstValue = 0.0F;
      this.secondValue = 0.0F;
      this.thirdValue = 0.0F;
   }

   @Override
   public final float get(int index) {
       switch (index) {
           case 0:
               return this.firstValue;
           case 1:
               return this.secondValue;
           case 2:
               return this.thirdValue;
       }
      // An index outside 0 to 2 reads as 0 rather than throwing.
      return 0.0F;
   }

   @Override
   public final void set(int index, float value) {
       // An index outside 0 to 2 is ignored, leaving the vector unchanged.
       switch (index) {
           case 0:
               this.firstValue = value;
               return;
           case 1:
               this.secondValue = value;
               return;
           case 2:
               this.thirdValue = value;
       }
   }
}
