/*
 * AppSelectionFragment's list scroll listener (kind 0): icon loads wait while the list flings and
 * run again once it settles, so a fast scroll does not start a load per passing row.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class AppListExtension extends RecyclerView.OnScrollListener {
    public final AppSelectionFragment fragment;
    public final int kind;

    public AppListExtension(AppSelectionFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        IconLoader loader = (IconLoader) fragment.lifecycleHelper.getValue();
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            loader.pause();
        } else if (fragment.isResumed()) {
            loader.resume();
        }
    }
}
