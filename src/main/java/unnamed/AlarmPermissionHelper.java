package unnamed;

import android.app.AlarmManager;
import android.content.Context;

public abstract class AlarmPermissionHelper {
    public static boolean canScheduleAlarms() {
        AppState appState = AppState.INSTANCE;
        Context context = AppContextProvider.getAppContext();
        // From API 31 the exact-alarm permission can be withheld; below that this always returns
        // true, and a missing AlarmManager gives false.
        if (UsageHistoryUtil.isAtLeastApi31(context)) {
            AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
            if (alarmManager == null) {
                return false;
            }
            return alarmManager.canScheduleExactAlarms();
        }
        return true;
    }
}
