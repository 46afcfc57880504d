/*
 * Scans the ParagraphInfo entries of a LazyViewModel for the largest measurement: kind 0 uses the
 * intrinsic minimum width and any other kind uses the layout height. Each branch returns that
 * maximum as a float, or 0 when the list is empty.
 */
package unnamed;

import java.util.ArrayList;

public final class MaxScoreFinder implements CloseBlock {
   public final byte kind;
   public final LazyViewModel model;

   public MaxScoreFinder(LazyViewModel model, byte kind) {
      this.kind = kind;
      this.model = model;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      float fallback = 0.0F;
      Object best = null;
      int index = 1;
      LazyViewModel model = this.model;
      switch (kind) {
         case 0: {
            ArrayList list = (ArrayList)model.entries;
            if (!list.isEmpty()) {
               best = list.get(0);
               float bestValue = ((ParagraphInfo)best).intrinsics.getMinWidth();
               int lastIndex = ArrayUtils.lastIndex(list);
               // The first entry seeds the maximum, and the loop walks indices 1 through
               // lastIndex. A candidate replaces it only when strictly larger, so on ties the
               // earliest entry wins; widths [3, 7, 7] give 7 from index 1.
               if (1 <= lastIndex) {
                  while(true) {
                     Object candidate = list.get(index);
                     float value = ((ParagraphInfo)candidate).intrinsics.getMinWidth();
                     if (Float.compare(bestValue, value) < 0) {
                        best = candidate;
                        bestValue = value;
                     }

                     if (index == lastIndex) {
                        break;
                     }

                     ++index;
                  }
               }
            }

            ParagraphInfo info = (ParagraphInfo)best;
            // The winning entry's width is read again rather than reusing bestValue; an empty list
            // leaves best null and yields the fallback of 0.
            return info != null ? info.intrinsics.getMinWidth() : fallback;
         }
         default: {
            ArrayList list = (ArrayList)model.entries;
            if (!list.isEmpty()) {
               best = list.get(0);
               float bestValue = ((ParagraphInfo)best).intrinsics.layout.getHeight();
               int lastIndex = ArrayUtils.lastIndex(list);
               // Same scan as the width branch, compared on layout height.
               if (1 <= lastIndex) {
                  while(true) {
                     Object candidate = list.get(index);
                     float value = ((ParagraphInfo)candidate).intrinsics.layout.getHeight();
                     if (Float.compare(bestValue, value) < 0) {
                        best = candidate;
                        bestValue = value;
                     }

                     if (index == lastIndex) {
                        break;
                     }

                     ++index;
                  }
               }
            }

            ParagraphInfo info = (ParagraphInfo)best;
            return info != null ? info.intrinsics.layout.getHeight() : fallback;
         }
      }
   }
}
