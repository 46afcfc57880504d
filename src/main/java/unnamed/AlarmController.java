/*
 * Posts and cancels the app's status-bar notifications: a NotificationCompatBuilder gets the
 * user's sound / vibration / light choices and is shown under the given id (and optional tag).
 * Posting fails quietly when notifications are not allowed (no POST_NOTIFICATIONS grant).
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;

public final class AlarmController {
    /**
     * BgSrvc's and the foreground-app poll's names for NotificationPosterKt.updateTopAppUsageReminder
     * (the top-app usage reminder posted or refreshed after a screen or service change).
     */
    public static void setAlarmEnabled(Context context, boolean deviceCallback) {
        NotificationPosterKt.updateTopAppUsageReminder(context, deviceCallback);
    }

    public static void start(Context context, boolean deviceCallback) {
        NotificationPosterKt.updateTopAppUsageReminder(context, deviceCallback);
    }

    /**
     * MainRecv's name, on a background-service state change: the today-usage notification (id 103)
     * is posted or withdrawn as the reminder setting says (NotificationPosterKt.updateTodayUsageNotification).
     */
    public static void postState(Context context, boolean show) {
        NotificationPosterKt.updateTodayUsageNotification(context, show);
    }

    /** BgSrvc's foreground notification (id 101): NotificationPosterKt.buildRunJobNotification. */
    public static Notification buildNotification(com.lorsaza.gphone.uninstaller.bg.BgSrvc owner) {
        return NotificationPosterKt.buildRunJobNotification(owner);
    }

    private AlarmController() {
    }

    /**
     * Applies sound (a Uri or its string form; null or empty = silent), vibration and lights to
     * the builder, builds it and posts it as notification `id` under `tag` (may be null).
     */
    public static void post(Context context, NotificationCompatBuilder builder, int id, Object sound,
                            Boolean vibrate, Boolean light, String tag) {
        Notification notification = builder.notification;
        Uri soundUri = null;
        if (sound instanceof Uri) {
            soundUri = (Uri) sound;
        } else if (sound != null && sound.toString().length() > 0) {
            soundUri = Uri.parse(sound.toString());
        }
        if (soundUri != null) {
            notification.sound = soundUri;
            notification.audioStreamType = -1;
        }
        int defaults = 0;
        if (vibrate != null && vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (light != null && light) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }
        builder.setDefaults(defaults);
        notify(context, tag, id, builder.build());
    }

    public static void postNotification(Context context, NotificationCompatBuilder builder, int id, Object sound,
                                        Boolean vibrate, Boolean light, String tag) {
        post(context, builder, id, sound, vibrate, light, tag);
    }

    /** Posts a finished notification under `id`. */
    public static void post(Context context, int id, Notification notification) {
        notify(context, null, id, notification);
    }

    public static void cancel(Context context, int id) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(id);
        }
    }

    private static void notify(Context context, String tag, int id, Notification notification) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null || notification == null) {
            return;
        }
        try {
            nm.notify(tag, id, notification);
        } catch (SecurityException e) {
            DebugLog.logError(context, "notification " + id + " not posted: " + e);
        }
    }
}
