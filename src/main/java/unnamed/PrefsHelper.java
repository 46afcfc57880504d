/*
 * AppUsageSettings' app-usage switch under the names the work handler (WorkHandler) reads:
 * isEnabled = isAppUsageV2Enabled. Other callers' members (prefKey, getBackupFile, ...) are not
 * written here.
 */
package unnamed;

public final class PrefsHelper {
    private PrefsHelper() {
    }

    public static boolean isEnabled() {
        return AppUsageSettings.isAppUsageV2Enabled();
    }

    public static boolean isAppUsageV2Enabled() {
        return AppUsageSettings.isAppUsageV2Enabled();
    }
}
