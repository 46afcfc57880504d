/*
 * Startup routing check of the launcher: the package table must be (re)built first when its
 * build never ran or stalled (UsageDb init state 1).
 */
package unnamed;

import android.content.Context;

public abstract class ActivityHelper {
    public static boolean shouldShowBuild(Context context) {
        return UsageDb.isInitDbPending(context);
    }
}
