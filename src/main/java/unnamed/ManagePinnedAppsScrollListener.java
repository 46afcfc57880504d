/*
 * Forwards RecyclerView scroll state to the fragment's icon loader (paused while scrolling). Any state other than idle
 * reports scrolling. Reaching idle reports scroll-idle, but only when the fragment's lifecycle
 * call with Lifecycle.State.RESUMED returns true.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.dash.ManagePinnedAppsListFrg;

public final class ManagePinnedAppsScrollListener extends RecyclerView.OnScrollListener {

    public final ManagePinnedAppsListFrg fragment;

    public ManagePinnedAppsScrollListener(ManagePinnedAppsListFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        final ManagePinnedAppsListFrg frg = fragment;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // only while the fragment is resumed
            if (frg.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                frg.getIconLoadHelper().resume();
            }
        } else {
            // Both dragging and settling count as scrolling here.
            frg.getIconLoadHelper().pause();
        }
    }
}
