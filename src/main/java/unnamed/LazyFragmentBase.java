/*
 * Base fragment that subscribes itself to EventBus2 in onCreate and shows title text from
 * TextSnapshot events. For the two refreshable subclasses it wraps the content view in a
 * ScrollableRefreshLayout, with itself as the refresh listener. setRefreshEnabled and
 * stopRefreshing act on that layout and do nothing when none was created.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class LazyFragmentBase extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public ScrollableRefreshLayout swipeLayout;
    /**
     * Fixed at construction by the concrete class. For other subclasses swipeLayout stays null.
     */
    public final boolean refreshable = this instanceof AppListBaseFrg || this instanceof UninstalledAppsFragment;

    /**
     * Updates are ignored while the fragment is hidden or before its title view exists.
     */
    public final void onEventMainThread(TextSnapshot data) {
        if (!isHidden() && titleView != null) {
            titleView.setText(data.text);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new EventBusLifecycleObserver(EventBus2.DEFAULT, this, this);
    }

    /**
     * Searches the direct children of listContainer, and their descendants, for a view with this
     * id. ImageViews without a drawable are skipped. ensureContentView runs first so listContainer
     * is set. Returns null when no child qualifies.
     */
    public final View findVisibleChild(final int id) {
        Rect bounds = new Rect();
        ensureContentView();
        for (int nn = listContainer.getChildCount(), ii = 0; ii < nn; ii++) {
            View v = listContainer.getChildAt(ii);
            if (v == null) continue;
            if (v.getId() != id) {
                v = v.findViewById(id);
            }
            if (v != null && (!(v instanceof ImageView) || ((ImageView) v).getDrawable() != null) && ViewFinder2.isVisibleRect(bounds, v) && bounds.top != bounds.bottom) {
                return v;
            }
        }
        return null;
    }

    /**
     * Defaults to a single span. It is not final, so subclasses may return more.
     */
    public int getSpan(final DeferredDialogFragment ownerAct, int width, boolean clampingChanged) {
        return 1;
    }

    /** Context the refresh layout is built with: the host of this fragment. */
    public final android.content.Context getRefreshContext() {
        return requireContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        final View msgView = super.onCreateView(inflater, parent, savedInstanceState);
        if (titleView != null) titleView.setVisibility(View.VISIBLE);
        if (refreshable) {
            final ScrollableRefreshLayout container = this.swipeLayout = new ScrollableRefreshLayout(this, getRefreshContext());
            // -1 is MATCH_PARENT, so the content fills the refresh layout in both directions.
            container.addView(msgView, -1, -1);
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // callbacks
            container.setOnRefreshListener(this);
            return container;
        }
        return msgView;
    }

    public final void setRefreshEnabled(boolean enabled) {
        if (swipeLayout != null) swipeLayout.setEnabled(enabled);
    }

    /** Turns the pull-to-refresh gesture on for the refreshable pages (a no-op for the others). */
    public void updateRefreshable() {
        setRefreshEnabled(refreshable);
    }

    public final void stopRefreshing() {
        if (swipeLayout != null && swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
    }
}
