/*
 * Wraps font variation settings in a list over the varargs array, and compares, hashes and prints
 * instances by that list alone.
 */
package unnamed;

import java.util.List;

public final class FontVariationSettings {
   public final List settings;

   public FontVariationSettings(androidx.compose.ui.text.font.FontVariation.Setting... items) {
      super();
      // throw null raises a NullPointerException, so an instance is only built from an empty
      // argument array and settings is always an empty list.
      if(items.length > 0) {
         // no setting may be passed here
         throw null;
      } else {
         this.settings = kotlin.collections.ArraysKt.asList(items);
      }
   }

   @Override
   public final boolean equals(Object o) {
      boolean b = true;
      if(this != o) {
         if(o instanceof FontVariationSettings) {
            List other = ((FontVariationSettings)o).settings;
            if(this.settings.equals(other)) {
               return b;
            }

            b = false;
         } else {
            b = false;
         }
      }

      return b;
   }

   @Override
   public final int hashCode() {
      return this.settings.hashCode();
   }

   @Override
   public final String toString() {
      return "Settings(settings=" + this.settings + ")";
   }
}
