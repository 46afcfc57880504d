package unnamed;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationHelper {

    /** The key MainHandler keeps the delayed "no permissions granted" notice (106) under: one pending at a time. */
    public static final Object lockKey = new Object();

    public static void initialize() {
    }

    public static void release() {
    }

    /** The outlined class-verification touch UiCompat's colour-space copy makes before it builds a
     * framework ColorSpace.Rgb (API 26 class); nothing to prepare. */
    public static void prepareColorSpace() {
    }

    public static void cancelNotification(Context context, int id) {
        androidx.core.app.NotificationManagerCompat.from(context).cancel(id);
    }

    public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    /**
     * Posts an alerting notification as AlarmController.post does for its own builder: the sound (a
     * Uri or its string form; null or empty = silent), vibration and lights are applied, then the
     * notification is shown as id under tag (may be null). Fails quietly without notification access.
     */
    public static void postAlertNotification(Context context, androidx.core.app.NotificationCompat.Builder builder, int id,
                                             Object sound, boolean vibrate, boolean light, String tag) {
        android.net.Uri soundUri = null;
        if (sound instanceof android.net.Uri) {
            soundUri = (android.net.Uri) sound;
        } else if (sound != null && sound.toString().length() > 0) {
            soundUri = android.net.Uri.parse(sound.toString());
        }
        if (soundUri != null) {
            builder.setSound(soundUri);
        }
        int defaults = 0;
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (light) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }
        builder.setDefaults(defaults);
        android.app.NotificationManager nm = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        try {
            nm.notify(tag, id, builder.build());
        } catch (SecurityException e) {
            DebugLog.logError(context, "notification " + id + " not posted: " + e);
        }
    }
}
