/*
 * Platform features the screens check once: transitionsEnabled - activity scene transitions and view
 * transition names (API 21+), used by the dashboard card copy AppsCardFragment.
 */
package unnamed;

import android.os.Build;

public final class SdkFeatures {
    public static final boolean transitionsEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    private SdkFeatures() {
    }
}
