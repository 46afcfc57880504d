/*
 * Immutable value pairing an ImageVector with integer configuration flags. Two entries are equal
 * when both fields are equal, so entries can serve as keys in hash-based collections.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class ImageVectorEntry {
   public final ImageVector imageVector;
   public final int configFlags;

   public ImageVectorEntry(ImageVector imageVector, int configFlags) {
      this.imageVector = imageVector;
      this.configFlags = configFlags;
   }

   @Override
   public final String toString() {
      return "ImageVectorEntry(imageVector=" + this.imageVector + ", configFlags=" + this.configFlags + ")";
   }

   @Override
   public final int hashCode() {
      // Combines the fields in the usual 31-multiplier pattern, which keeps hashCode consistent
      // with equals. The imageVector must be non-null, or hashCode and equals throw.
      int result = this.imageVector.hashCode();
      result = result * 31 + Integer.hashCode(this.configFlags);
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ImageVectorEntry)) {
         return false;
      } else {
         ImageVectorEntry entry = (ImageVectorEntry)other;
         if (!this.imageVector.equals(entry.imageVector)) {
            return false;
         } else {
            return this.configFlags == entry.configFlags;
         }
      }
   }
}
