/*
 * Database states the setup wizard waits on (kept in the "no_backup_app" preferences by UsageDb):
 * whether the package table still has to be built, whether the activity database was filled
 * from the usage history, and when that fill was last requested.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;

public abstract class DbStatus {
    /** The package table build is pending (never built, or a stale start). */
    public static boolean needsSync(Context context) {
        return UsageDb.isInitDbPending(context);
    }

    public static boolean isActivityDbReady(Context context) {
        return UsageDb.isActDbInitialized(context);
    }

    /** Records when the activity database fill was requested. */
    public static void markActivityDbInitStarted(Context context) {
        PrefsEditor editor = new PrefsEditor(MultiProcessPreferencesManager.getPreferences(context, "no_backup_app"));
        editor.putLong(System.currentTimeMillis(), "init_act_db_start");
        editor.apply();
    }
}
