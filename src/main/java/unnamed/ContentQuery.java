/*
 * Small static helpers callers name ContentQuery. getStatusBarColor: the window's status-bar colour
 * (AppListActionModeCallback saves it when an action mode starts; RotationUtils.restoreOrientation puts it back).
 */
package unnamed;

import android.app.Activity;

public final class ContentQuery {

    private ContentQuery() {
    }

    public static int getStatusBarColor(Activity activity) {
        return RotationUtils.getStatusBarColor(activity);
    }
}
