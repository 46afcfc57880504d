/*
 * Mutable holder for a RecyclerView's scroll flag, offsets and range.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollState {
   public boolean isScrolling;
   public int offsetX, offsetY, scrollRange;
   public RecyclerView recyclerView;
}
