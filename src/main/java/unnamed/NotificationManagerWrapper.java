/*
 * The platform NotificationManager of a context, as androidx NotificationManagerCompat holds it
 * (PermissionChecker.areNotificationsEnabled asks it whether notifications are enabled).
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerWrapper {
    public final NotificationManager notificationManager;

    public NotificationManagerWrapper(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
