/*
 * System-bar questions under the name the list fragments ask them by (the answers are
 * NavigationBarUtils' and RotationUtils'): the navigation bar's height, and whether a visible
 * navigation bar sits over the bottom of an edge-to-edge window.
 */
package unnamed;

import android.app.Activity;

public final class SystemBarUtils {
    private SystemBarUtils() {
    }

    public static int getNavigationBarHeight(Activity activity) {
        return NavigationBarUtils.getNavigationBarHeight(activity);
    }

    public static boolean hasVisibleTransparentNavigationBarAtBottom(Activity activity) {
        return RotationUtils.hasVisibleBottomNavBar(activity);
    }
}
