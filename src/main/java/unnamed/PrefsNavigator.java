/*
 * Opens a page of the About window from the settings (AboutWnd.show with no request code), as the
 * windows' "home"/about menu items do.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;

public final class PrefsNavigator {
    private PrefsNavigator() {
    }

    public static void open(Context context, int page) {
        AboutWnd.show(context, page, -1);
    }
}
