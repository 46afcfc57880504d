/*
 * Scroll listener of the app grids (AppListBaseFrg; AppListFragment names it ScrollListenerChain).
 * Kind 2: the grid's swipe-to-dismiss helper is locked while the user drags the list, so a scroll is
 * not taken for a swipe, and unlocked once the drag ends. Kind 1: passes every call on to the wrapped
 * listener (the kind-2 one), so the grid holds one listener for the chain.
 */
package unnamed;

import android.widget.AbsListView;

public class ScrollListenerWrapper implements AbsListView.OnScrollListener {
    public final int kind;
    public final Object target;

    public ScrollListenerWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (kind == 2) {
            ((SwipeDismissTouchListener) target).locked = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
        } else {
            ((AbsListView.OnScrollListener) target).onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (kind != 2) {
            ((AbsListView.OnScrollListener) target).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
