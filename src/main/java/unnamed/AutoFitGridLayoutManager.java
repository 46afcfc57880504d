/*
 * Grid layout manager that, while pendingSpanUpdate is set and columnWidth and both width fields
 * are positive, sets the span count to how many columns of columnWidth fit before running the
 * normal layout.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class AutoFitGridLayoutManager extends GridLayoutManager {
    public int columnWidth;
    public boolean pendingSpanUpdate;

    @Override
    public final void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        final int width = this.灚;
        final int prevWidth = this.虪;
        // Recompute the span count from the available width once a column width is known
        if (this.pendingSpanUpdate && columnWidth > 0 && width > 0 && prevWidth > 0) {
            // The values of 韇() and 欘() are taken off the width before dividing. With width 1080,
            // 20 and 20 taken off and columnWidth 250, 1040 / 250 gives 4 spans, never fewer than
            // 1. The flag is then cleared, so this runs once per request.
            final int n = width - this.韇() - this.欘();
            鶱(Math.max(1, n / columnWidth));
            this.pendingSpanUpdate = false;
        }
        super.onLayoutChildren(recycler, state);
    }
}
