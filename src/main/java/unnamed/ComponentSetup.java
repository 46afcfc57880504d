/*
 * The display-colour side of the usage reminders (UsageReminderTask runs it before each check,
 * with the package under check): with the high-usage grayscale option on ("high_usage_grayscale"),
 * the display turns grayscale (accessibility monochromacy, DisplayColorSetter) while the checked
 * app is in the foreground past its daily limit, its category's or the day's total, and back to
 * normal once it is not. Turning it on goes through HeartbeatCoroutine kind 0 (AdQueue.set after
 * 200 ms on the main thread). Needs WRITE_SECURE_SETTINGS, as BgRecv's ActionSetDisplayColorNormal does.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;

public final class ComponentSetup {
    private ComponentSetup() {
    }

    public static void muteController(Context context, String packageName) {
        if (!AppUsageSettings.isHighUsageGrayscale()) {
            return;
        }
        boolean overLimit = isOverLimit(context, packageName);
        if (overLimit == isGrayscale(context)) {
            return;
        }
        if (!DeviceUtils2.hasAllPermissions(context, Manifest.permission.WRITE_SECURE_SETTINGS)) {
            DebugLog.log(context, "set grayscale mode error: permission not granted");
            return;
        }
        if (overLimit) {
            CoroutineLauncher.launch(DispatcherHolder.INSTANCE, AppDispatchers.MAIN, 0, new HeartbeatCoroutine(true, null), 2);
            return;
        }
        DisplayColorSetter.lastSetTime = System.currentTimeMillis();
        DisplayColorSetter.applyGrayscale(context, false);
    }

    /**
     * Whether the app is in the foreground past a limit whose check (UsageReminderTask) reminds of it: its own daily
     * limit, its category's limit or the day's total limit (the latter two not for apps the reminders ignore).
     */
    static boolean isOverLimit(Context context, String packageName) {
        if (packageName == null || !packageName.equals(AppUsageTracker.getInstance().getCurrentPackage())) {
            return false;
        }
        UsageReminderManager reminders = UsageReminderManager.getInstance(context);
        if (AppUsageSettings.isHighAppUsageEnabled(context) && reminders.isNotifyEnabled(packageName)) {
            long used = AppUsageTracker.getInstance().getTotalUsageTime(context, packageName);
            if (used > 0 && used >= reminders.getLimitMillis(packageName)) {
                return true;
            }
        }
        if (!HttpUrlBuilder.isActionAllowed(context, packageName)) {
            return false;
        }
        int category = AppHelper.getResolvedCategory(context, packageName);
        if (AppUsageSettings.isHighCatUsageEnabled(context) && reminders.hasRecord(category)) {
            long used = AppUsageTracker.getInstance().getUsageTime(context, category);
            if (used > 0 && used >= reminders.getTimeForId(category)) {
                return true;
            }
        }
        long total = AppUsageSettings.isHighTotalUsageEnabled(context) ? UsageHistoryUtil.getTodayUsageTime(context) : 0L;
        return total > 0 && total >= com.lorsaza.gphone.uninstaller.wnd.PrefWnd.getHighTotalUsageTimeMillis();
    }

    /** Whether the system display is in the monochromacy mode DisplayColorSetter sets. */
    static boolean isGrayscale(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "accessibility_display_daltonizer_enabled", 0) == 1
                && Settings.Secure.getInt(context.getContentResolver(), "accessibility_display_daltonizer", -1) == 0;
    }
}
