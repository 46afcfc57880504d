/*
 * A push message the app shows as a notification (CloudMsgFcmSrvc): its title and text come from the message
 * data's "ft" and "fm" (where the service's handleIntent puts a notification message's title and body). The
 * static helpers build what the service posts: the app's launch intent, the app icon and the notification.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;

import java.util.Map;

public abstract class CloudMsg {
    /** The one notification a push message shows; a newer message replaces it. */
    public static final int NOTIFICATION_ID = 300;

    public final String title;
    public final String text;

    public CloudMsg(Map<String, String> data) {
        title = data.get("ft");
        text = data.get("fm");
    }

    /** Title and text are both given. */
    public boolean isValid() {
        return title != null && !title.isEmpty() && text != null && !text.isEmpty();
    }

    /** Opens the app; null when the package has no launcher entry. */
    public static PendingIntent getPendingIntent(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null)
            return null;
        return PendingIntent.getActivity(context, NOTIFICATION_ID, launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static Drawable getAppIcon(PackageManager pm, String packageName) {
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void notify(CloudMsg msg, Context context, int smallIcon, Bitmap largeIcon, PendingIntent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                ChannelIds.ensureChannelNamed(context, "bl_misc", null))
                .setSmallIcon(smallIcon)
                .setLargeIcon(largeIcon)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setContentIntent(intent)
                .setAutoCancel(true);
        AlarmController.post(context, NOTIFICATION_ID, builder.build());
    }
}
