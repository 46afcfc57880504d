/*
 * Whether the launcher may show a server (app-open) ad: ads apply (licensing on, no PRO, no
 * ad-free period), the app was used at least 10 times (as AppOpenAdManager.isEligibleToShow) and
 * the window is still usable.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public abstract class AdEligibility {
    public static boolean canShow(Constants act) {
        return LicenseState.INSTANCE.shouldShowAds(act)
                && PrefWnd.getAppUseCount() >= 10
                && !act.IsWndInvalid();
    }
}
