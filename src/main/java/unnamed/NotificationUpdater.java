/*
 * Logs a screen-on into the activity log under the name BgSrvc and AppUsageTracker use:
 * update(ctx, locked, wasOff, time, duration, replay) = UsageHistoryUtil.requestUsageSync (event type 5,
 * flag 0x100 locked / 0x200 unlocked, 0x400 after an off phase; a live event (replay false) also logs
 * event 9 first).
 */
package unnamed;

import android.content.Context;

public final class NotificationUpdater {

    private NotificationUpdater() {
    }

    public static boolean update(Context context, boolean locked, boolean wasOff, long time, long duration, boolean replay) {
        return UsageHistoryUtil.requestUsageSync(context, locked, wasOff, time, duration, replay);
    }
}
