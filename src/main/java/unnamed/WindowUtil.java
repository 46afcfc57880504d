/*
 * State of a window (activity): invalid once it is gone, finishing or destroyed; the app's own
 * windows (blBaseGgFrgWnd) also report invalid through their own IsWndInvalid.
 */
package unnamed;

import android.app.Activity;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

public final class WindowUtil {

    private WindowUtil() {
    }

    /** True when the window is null, finishing or destroyed (or the app window says it is invalid). */
    public static boolean IsWndInvalid(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }
        return activity instanceof blBaseGgFrgWnd && ((blBaseGgFrgWnd) activity).IsWndInvalid();
    }

    public static boolean isWndActive(Activity activity) {
        return !IsWndInvalid(activity);
    }

    public static boolean isUsable(Activity activity) {
        return !IsWndInvalid(activity);
    }

    /** True for the app's own windows (blBaseGgFrgWnd and its subclasses). */
    public static boolean isFragmentWnd(Activity activity) {
        return activity instanceof blBaseGgFrgWnd;
    }

    /** True when the window draws its own bars (an app window, which handles edge-to-edge itself). */
    public static boolean hasWindowFeature(Activity activity) {
        return activity instanceof blBaseGgFrgWnd;
    }
}
