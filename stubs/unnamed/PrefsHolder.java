/*
 * Stand-in for the consent SDK's internal preferences holder (a Dagger-provided source of its
 * SharedPreferences) that the copied consent code in MultiTypeHolder and SettingsEditor names.
 */
package unnamed;

import android.content.SharedPreferences;

public class PrefsHolder {
    private final SharedPreferences prefs;

    public PrefsHolder(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }
}
