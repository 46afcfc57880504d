/*
 * Turns the system grayscale display (accessibility colour correction, monochromacy mode) on or
 * off; needs WRITE_SECURE_SETTINGS. lastSetTime is when it was last changed.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

public final class DisplayColorSetter {
    public static volatile long lastSetTime;

    public static boolean applyGrayscale(Context context, boolean grayscale) {
        ContentResolver cr = context.getContentResolver();
        try {
            Settings.Secure.putInt(cr, "accessibility_display_daltonizer_enabled", grayscale ? 1 : 0);
            Settings.Secure.putInt(cr, "accessibility_display_daltonizer", grayscale ? 0 : -1);
            return true;
        } catch (Throwable e) {
            DebugLog.log(context, "set grayscale mode error: " + e);
            return false;
        }
    }
}
