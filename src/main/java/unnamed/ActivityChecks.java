/*
 * Checks of what the app may do on this device. isOverlayAllowed: whether drawing over other apps
 * can be granted at all (Android 10+ low-RAM "Go" devices never grant it, so asking is pointless).
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class ActivityChecks {
    private ActivityChecks() {
    }

    public static boolean isOverlayAllowed(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true;
        }
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am == null || !am.isLowRamDevice();
    }

    /** isOverlayAllowed under the name CaseLambda's over-use group reads (its reminder draws over other apps). */
    public static boolean isAvailable(Context context) {
        return isOverlayAllowed(context);
    }

    /** Whether the activity is finishing or already destroyed. */
    public static boolean isFinishingOrDestroyed(androidx.fragment.app.FragmentActivity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }
}
