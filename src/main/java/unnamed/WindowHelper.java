/*
 * Keeps the most-used-apps notification (102, setting "mua_noty") in step after something it
 * shows has changed: the maximum number of apps, the icon theme, the screen orientation, the
 * widget state. Each call rebuilds and reposts it through PrefsEditor.loadAppList, which cancels
 * it when the setting or app usage v2 is off. The flag is loadAppList's allowForegroundService
 * (false: the notification is posted by itself, not by the foreground service).
 */
package unnamed;

import android.content.Context;

public final class WindowHelper {
    private WindowHelper() {
    }

    /** After "mua_noty_max_apps" or the icon theme changed. */
    public static void refresh(Context context, boolean allowForegroundService) {
        PrefsEditor.loadAppList(context, allowForegroundService);
    }

    /** After the device was rotated. */
    public static void update(Context context, boolean allowForegroundService) {
        PrefsEditor.loadAppList(context, allowForegroundService);
    }

    /** After the most-used-apps content or the service state changed (MainRecv). */
    public static void refreshMedia(Context context, boolean allowForegroundService) {
        PrefsEditor.loadAppList(context, allowForegroundService);
    }

    /** Before the usage widgets are refreshed. */
    public static void setWindowFlag(Context context, boolean allowForegroundService) {
        PrefsEditor.loadAppList(context, allowForegroundService);
    }
}
