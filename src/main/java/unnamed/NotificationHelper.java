package unnamed;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationHelper {

    public static void initialize() {
    }

    public static void release() {
    }

    public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
