/*
 * Opens a window from the settings behind the settings lock: launch(activity, action) runs the
 * opening action through DateSizeUtils.runWithUnlock (with an over-use PIN stored and
 * "lock_app_settings" on, the unlock screen comes first), as the old settings screen's items do.
 * start(activity, page) opens an AboutWnd page (the session-1 mapping of WndLauncher's page form).
 */
package unnamed;

import android.app.Activity;

import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;

public final class WndLauncher {
    private WndLauncher() {
    }

    public static void launch(Activity activity, Runnable action) {
        DateSizeUtils.runWithUnlock(activity, action);
    }

    public static void start(Activity activity, int page) {
        AboutWnd.show(activity, page, -1);
    }
}
