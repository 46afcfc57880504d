/*
 * Reports whether the app may schedule exact alarms, reading AlarmManager through the application
 * context from CoroutineUtils; below API 31 the answer is always true.
 */
package unnamed;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;

public abstract class AlarmPermissionHelper {
    public static boolean canScheduleAlarms() {
        Context context = CoroutineUtils.getAppContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
            // A missing AlarmManager service counts as not permitted.
            if (alarmManager == null) {
                return false;
            }
            return alarmManager.canScheduleExactAlarms();
        }
        return true;
    }
}
