/*
 * Window checks under the name several helpers call them by (the checks themselves are
 * WindowUtil's and RotationUtils'): whether a window can no longer be used, whether it is one of
 * the app's own windows, and whether a visible navigation bar sits at its bottom.
 */
package unnamed;

import android.app.Activity;

public final class WindowUtils {
    private WindowUtils() {
    }

    public static boolean IsWndInvalid(Activity activity) {
        return WindowUtil.IsWndInvalid(activity);
    }

    /** True for the app's own windows (blBaseGgFrgWnd), whose state can be asked further. */
    public static boolean isWindowAvailable(Activity activity) {
        return WindowUtil.isFragmentWnd(activity);
    }

    public static boolean hasVisibleNavigationBar(Activity activity) {
        return RotationUtils.hasVisibleBottomNavBar(activity);
    }

    /**
     * Right after super.onCreate of the app's drawer windows (MainWnd2; BaseWnd2 calls it
     * AppUtils2.onWndCreated): the navigation-bar half of the system-bar set-up whose status-bar
     * half (applyStatusBarColor(this, 0)) ran before super.onCreate - bar backgrounds drawn by
     * the window, transparent navigation bar.
     */
    public static void applyWindowFlags(com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd activity) {
        DisplayUtils2.applyNavigationBarColor(activity, 0);
    }
}
