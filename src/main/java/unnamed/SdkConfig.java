/*
 * Which preference handler PrefsAccess uses: mode 1 reads this process's own SharedPreferences
 * (NativeSharedPreferencesHandler); any other mode goes through the preferences provider
 * (MultiProcessSharedPreferencesHandler), as the app's settings store (AppPrefs) does; that is the
 * mode the app runs in.
 */
package unnamed;

public final class SdkConfig {
    public static final int mode = 0;

    private SdkConfig() {
    }
}
