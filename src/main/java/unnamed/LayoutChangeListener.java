/*
 * Lays out a StackedBarView's bars once after layout, giving each bar a start offset along the
 * view's main axis and then starting the animations.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.uninstaller.comm.StackedBarView;

import java.util.ArrayList;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final StackedBarView view;

    public LayoutChangeListener(StackedBarView view) {
        this.view = view;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first, so the positions are computed only on the first layout pass.
        v.removeOnLayoutChangeListener(this);

        ArrayList<BarEntry> bars = view.bars;
        view.cancelAnimation();
        // With no size yet, nothing is positioned or animated.
        if (view.width <= 0 || view.height <= 0) {
            return;
        }
        if (bars.isEmpty()) {
            view.postInvalidateOnAnimation();
            return;
        }

        // The bars are sorted in a copy, so the view's own list keeps its order.
        final ArrayList<BarEntry> renderBars = new ArrayList<>();
        renderBars.addAll(bars);
        if (renderBars.size() > 1) {
            ListSorter.sortList(renderBars, new SortComparator(9));
        }
        // Orientation 0 lays bars along the width; any other value uses the height.
        final int maxSize = (view.orientation == 0)
                ? view.width : view.height;
        float curPos = 0f;
        for (BarEntry entry : renderBars) {
            // Each start is the running fraction before this bar, scaled by the size. Example:
            // width 200 with fractions 0.5, 0.3 and 0.4 gives starts 0, 100 and 160; the running
            // sum of 1.2 is clamped to 1.
            entry.start = maxSize * curPos;
            curPos += entry.fraction;
            if (curPos > 1f) {
                curPos = 1f;
            }
        }
        StackedBarView.startAnimations(view, view.getContext());
    }
}
