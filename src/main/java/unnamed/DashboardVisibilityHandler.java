/*
 * Reacts to a checkable item's change by either showing an ad in the host's dashboard view or
 * hiding that view. When ads are enabled for the host's ad config, an ad is shown only if the item
 * became checked, the fragment is a MainWnd2 and the view is not visible. The ad manager comes
 * from a per-mode slot on the host, created on first use, or else from the window. Every other
 * enabled case returns without disposing the item.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.glf;

public final class DashboardVisibilityHandler implements ResultCallback {
    public final DashboardHost host;
    /**
     * 2 selects the host's dashboard slot and 1 its drawer slot; any other value falls back to the
     * window's own manager.
     */
    public final int mode;

    public DashboardVisibilityHandler(DashboardHost dashboardHost, int i) {
        this.host = dashboardHost;
        this.mode = i;
    }

    @Override // unnamed.ResultCallback
    public final void onCheckedChanged(CheckableItem checkableItem, boolean z) {
        DashboardHost dashboardHost = this.host;
        glf lifecycleOwner = dashboardHost.getFragment();
        View dashboardView = dashboardHost.view;
        if (AdManager.isEnabled(dashboardHost.getAdConfig())) {
            // 0 is View.VISIBLE, so a dashboard that is already shown is left alone.
            if (z && (lifecycleOwner instanceof MainWnd2) && dashboardView.getVisibility() != 0) {
                AdManager2 adManager2 = null;
                switch (this.mode) {
                    case 2:
                        adManager2 = this.host.dashboardAdManager;
                        if (adManager2 == null) {
                            adManager2 = new AdManager();
                            this.host.dashboardAdManager = adManager2;
                            break;
                        }
                        break;
                    case 1:
                        adManager2 = this.host.drawerAdManager;
                        if (adManager2 == null) {
                            adManager2 = new AdManager();
                            this.host.drawerAdManager = adManager2;
                            break;
                        }
                        break;
                }
                ((AdManager) (adManager2 == null ? ((MainWnd2) lifecycleOwner).GetAdManager() : adManager2)).showAd(lifecycleOwner, dashboardView, true, true, "/Ad/Dashboard");
                checkableItem.dispose();
                return;
            }
            return;
        }
        // 8 is View.GONE; with ads disabled the dashboard is hidden whatever the checked state.
        dashboardView.setVisibility(8);
        checkableItem.dispose();
    }
}
