/*
 * Serves two callback interfaces through one host object set at construction. accept treats host
 * as a DashboardPage (the dashboard AdFragment) and fills its ad container, while 欞 treats host as a SideSheetBehavior and
 * passes mode to it. host must therefore have the type the calling interface expects, or the cast
 * throws.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class DashboardAdAction implements HostOwner, AccessibilityViewCommand {
    public final Object host;
    public final int mode;

    public DashboardAdAction(int mode, Object host) {
        this.host = host;
        this.mode = mode;
    }

    /**
     * An ad is shown only when ads are allowed, force_forward_range is true, the activity is a
     * BaseWnd2 and the container is not yet visible. When ads are not allowed, the container is
     * hidden instead. The watcher is notified in those two cases only.
     */
    @Override public void accept(ScrollLayoutWatcher watcher, boolean force_forward_range) {
        com.lorsaza.gphone.uninstaller.dash.AdFragment page = (com.lorsaza.gphone.uninstaller.dash.AdFragment) this.host;
        String tag = com.lorsaza.gphone.uninstaller.dash.AdFragment.FRAGMENT_TAG_PREFIX;
        FragmentActivity activity = page.getHostActivity();
        View adContainer = page.adContainer;

        if (AdManager2.canShowAds(page.getAdContext())) {
            if (force_forward_range && activity instanceof BaseWnd2 && adContainer.getVisibility() != View.VISIBLE) {
                AdManager adManager;
                // Modes 1 and 2 use managers owned by the page, created on first use and kept
                // there. Any other mode uses the activity's shared manager.
                switch (this.mode) {
                    case 1:
                        if (page.bannerAd == null) {
                            page.bannerAd = new AdManager2();
                        }
                        adManager = page.bannerAd;
                        break;
                    case 2:
                        if (page.nativeAd == null) {
                            page.nativeAd = new AdManager2();
                        }
                        adManager = page.nativeAd;
                        break;
                    default:
                        adManager = ((BaseWnd2) activity).GetAdManager();
                }
                ((AdManager2) adManager).showAdInContainer(activity, adContainer, true, true, "/Ad/Dashboard");
                watcher.onUpdate();
            }
        } else {
            adContainer.setVisibility(View.GONE);
            watcher.onUpdate();
        }
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ((SideSheetBehavior) this.host).setState(this.mode);
        return true;
    }
}
