/*
 * The PendingIntents MainRecv schedules and posts: create is the broadcast intent of an alarm
 * (the same intent gives the same PendingIntent, so cancel finds what set made), createPending the
 * activity intent of a reminder notification. Both are built by AppUtils.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class PendingIntentFactory {
    private PendingIntentFactory() {
    }

    public static PendingIntent create(Context context, Intent intent) {
        return AppUtils.getBroadcastIntent(context, intent);
    }

    public static PendingIntent createPending(Context context, int reqId, Intent intent, int flags) {
        return AppUtils.getActivityIntent(context, reqId, intent, flags);
    }
}
