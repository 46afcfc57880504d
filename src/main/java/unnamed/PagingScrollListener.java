/*
 * Scroll listener of a paged log list, chosen by kind. Kind 0 (ActivityLogFragment's open-ended
 * log): every scroll tells the page how many rows are visible through the last one and how many
 * there are, so it shows the "more" button once the end of the loaded days is reached.
 */
package unnamed;

import android.widget.AbsListView;

public final class PagingScrollListener implements AbsListView.OnScrollListener {
    public final int kind;
    public final Object target;

    public PagingScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ActivityLogFragment page = (ActivityLogFragment) this.target;
        if (page.adapter != null && page.moreButton != null) {
            page.updateMoreButton(firstVisibleItem + visibleItemCount, totalItemCount);
        }
    }
}
