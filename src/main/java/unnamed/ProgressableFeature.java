/*
 * Immutable pair of a float progress and a FeatureData, with value-based equals, hashCode and
 * toString.
 */
package unnamed;

public final class ProgressableFeature {
   public final float progress;
   public final FeatureData feature;

   public ProgressableFeature(float progress, FeatureData feature) {
      this.progress = progress;
      this.feature = feature;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ProgressableFeature)) {
         return false;
      } else {
         ProgressableFeature that = (ProgressableFeature)other;
         // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
         // which keeps equals consistent with Float.hashCode.
         if(Float.compare(this.progress, that.progress) != 0) {
            return false;
         } else {
            return !DebugLog.equal(this.feature, that.feature)?false:true;
         }
      }
   }

   @Override
   public final int hashCode() {
      int progressHash = Float.hashCode(this.progress);
      int featureHash = this.feature.hashCode();
      // Standard 31-multiplier combination: the progress hash times 31, plus the feature hash.
      return progressHash * 31 + featureHash;
   }

   @Override
   public final String toString() {
      return "ProgressableFeature(progress=" + this.progress + ", feature=" + this.feature + ")";
   }
}
