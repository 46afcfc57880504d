/*
 * Item decoration for grid lists that centres each item in its column by splitting the leftover
 * column width between left and right. It also adds a fixed top offset.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Only grid layout managers get offsets. Before layout the width is 0, so no offsets are
        // set.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            int recyclerWidth = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
            if (recyclerWidth > 0) {
                // space left in a column after the item width, split between both sides
                int freeSpace = recyclerWidth / ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount() - this.spacing;
                // Example: width 1080, 3 spans and spacing 300 give freeSpace 60, so left 30 and
                // right 30. An odd 61 gives 30 and 31. Zero or negative free space leaves left and
                // right unchanged.
                if (freeSpace > 0) {
                    rect.left = freeSpace / 2;
                    rect.right = freeSpace - rect.left;
                }
                // Every item gets the same top offset and no bottom offset.
                rect.top = this.topOffset;
                rect.bottom = 0;
            }
        }
    }

    /**
     * The item width subtracted from each column's width.
     */
    public final int spacing;

    public final int topOffset;

    public GridSpacingDecoration(int i) {
        super();
        this.spacing = i;
        // The top offset is 24dp, converted to pixels once.
        this.topOffset = DeviceUtils2.dpToPxInt(24.0f);
    }
}
