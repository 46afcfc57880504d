/*
 * CategoryAppsListFrg's list scroll listener: icon loads wait while the list scrolls and run again
 * once it is idle, if the fragment is resumed.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final CategoryAppsListFrg fragment;

    public ScrollListener(CategoryAppsListFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            fragment.getController().pause();
        } else if (fragment.isResumed()) {
            fragment.getController().resume();
        }
    }
}
