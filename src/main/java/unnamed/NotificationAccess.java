/*
 * Whether the app may post notifications (MainRecv checks it before each reminder
 * notification); PermissionChecker answers.
 */
package unnamed;

import android.content.Context;

public final class NotificationAccess {
    private NotificationAccess() {
    }

    public static boolean areNotificationsEnabled(Context context) {
        return PermissionChecker.areNotificationsEnabled(context);
    }
}
