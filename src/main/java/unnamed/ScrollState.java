/*
 * Mutable holder for a RecyclerView's scroll flag, offsets and range.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollState {
   public boolean isScrolling;
   public int offsetX, offsetY, scrollRange;
   public RecyclerView recyclerView;

   /** Clears the scroll flag, offsets and range (the view reference stays). */
   public void reset() {
      isScrolling = false;
      offsetX = offsetY = scrollRange = 0;
   }
}
