/*
 * Scroll listener bound at construction to a NestedScrollHelper and two views. The four scroll
 * offsets it receives are not passed on, so any position the helper needs must come from the
 * scroll view it is given.
 */
package unnamed;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Forwards every scroll change of the NestedScrollView to
 * NestedScrollHelper.updateScrollIndicators, along with the two views bound at construction.
 */
public final class ScrollChangeForwarder implements NestedScrollView.OnScrollChangeListener {
    public final NestedScrollHelper owner;
    public final View anchorView;
    public final View contentView;

    public ScrollChangeForwarder(NestedScrollHelper nestedScrollHelper, View view, View view2) {
        this.owner = nestedScrollHelper;
        this.anchorView = view;
        this.contentView = view2;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY,
            int oldScrollX, int oldScrollY) {
        View view = this.anchorView;
        View view2 = this.contentView;
        NestedScrollHelper.updateScrollIndicators(this.owner, nestedScrollView, view, view2);
    }
}
