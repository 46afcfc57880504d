/*
 * The display-colour side of the usage reminders (UsageReminderTask runs it before each check,
 * with the package under check): with the high-usage grayscale option on ("high_usage_grayscale"),
 * a grayscale display (accessibility monochromacy, DisplayColorSetter) is switched back to normal
 * once the checked app is no longer in the foreground. Needs WRITE_SECURE_SETTINGS, as BgRecv's
 * ActionSetDisplayColorNormal does.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;

public final class ComponentSetup {
    private ComponentSetup() {
    }

    public static void muteController(Context context, String packageName) {
        if (!AppUsageSettings.isHighUsageGrayscale() || !isGrayscale(context)) {
            return;
        }
        String foreground = AppUsageTracker.getInstance().getCurrentPackage();
        if (packageName != null && packageName.equals(foreground)) {
            return;
        }
        if (!DeviceUtils2.hasAllPermissions(context, Manifest.permission.WRITE_SECURE_SETTINGS)) {
            DebugLog.log(context, "set grayscale mode error: permission not granted");
            return;
        }
        DisplayColorSetter.lastSetTime = System.currentTimeMillis();
        DisplayColorSetter.applyGrayscale(context, false);
    }

    /** Whether the system display is in the monochromacy mode DisplayColorSetter sets. */
    static boolean isGrayscale(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "accessibility_display_daltonizer_enabled", 0) == 1
                && Settings.Secure.getInt(context.getContentResolver(), "accessibility_display_daltonizer", -1) == 0;
    }
}
