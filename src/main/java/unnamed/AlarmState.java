/*
 * State of the high phone-check alarm that BgSrvc clears whenever the check starts (screen on) or stops:
 * lastTime is when the check last fired (0 = not since the last start/stop), and the alarm intent it keeps
 * is cancelled and replaced (BgSrvc passes null: none kept). No other file names this state.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

public final class AlarmState {
    public static long lastTime;
    private static PendingIntent pending;

    private AlarmState() {
    }

    /** Cancels the kept alarm (if any, and not the same one) and keeps next instead. */
    public static synchronized void reset(Context context, PendingIntent next) {
        if (pending != null && pending != next) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                alarmManager.cancel(pending);
            }
        }
        pending = next;
    }
}
