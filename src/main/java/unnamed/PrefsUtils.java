/*
 * Small SharedPreferences helpers: apply commits an editor's changes in the background
 * (SharedPreferences.Editor.apply).
 */
package unnamed;

import android.content.SharedPreferences;

public final class PrefsUtils {
    private PrefsUtils() {
    }

    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
