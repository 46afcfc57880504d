package unnamed;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationHelper {

    public static void initialize() {
    }

    public static void release() {
    }

    public static void cancelNotification(Context context, int id) {
        androidx.core.app.NotificationManagerCompat.from(context).cancel(id);
    }

    public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
