/*
 * Helpers for notifications: setting a builder priority on versions before notification channels,
 * checking whether the app's notifications are enabled, and opening the system notification
 * settings for the app or one of its channels. The open helper picks its launch route from the
 * type of the caller object.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

public abstract class NotificationPermission {
    public static void setNotificationPriority(NotificationCompat.Builder builder, int priority) {
        // The priority applies only below API 26; on later versions it is governed by the
        // notification channel, so the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setPriority(priority);
        }
    }

    public static boolean areNotificationsEnabled(Context context) {
        // A new compat manager is built on every call, and the answer comes from
        // areNotificationsEnabled on the member it holds.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean openNotificationSettings(Context context, Object obj, String channelId, int requestCode) {
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        // The older extras and, from API 26, the platform extra both carry the package, so the
        // settings screen finds the app on any version.
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26) {
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            // Switches to the channel settings screen only when a channel id is given and the
            // system already has that channel; otherwise the app-level screen opens.
            if (channelId != null && sdkInt >= 26 && (sdkInt < 26 ? null
                    : ((NotificationManager) context.getSystemService("notification")).getNotificationChannel(channelId))
                    != null) {
                intent.setAction("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.CHANNEL_ID", channelId);
            }
        }
        try {
            // Activities and both fragment kinds launch for a result with requestCode. Any other
            // object falls back to starting from the Context with an added launch flag, and
            // requestCode is then ignored.
            if (obj instanceof Activity) {
                ((Activity) obj).startActivityForResult(intent, requestCode);
            } else if (obj instanceof Fragment) {
                ((Fragment) obj).startActivityForResult(intent, requestCode, null);
            } else {
                if (!(obj instanceof android.app.Fragment)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                }
                ((android.app.Fragment) obj).startActivityForResult(intent, requestCode);
            }
            return true;
        } catch (Exception e) {
            return false;
        }

    }


    /** Whether the app may post notifications (POST_NOTIFICATIONS from Android 13 on; always before). */
    public static boolean hasPermission(android.content.Context context) {
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU
                || androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS")
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }
}
