/*
 * Build flags of the app. This build is a release build (there is no generated BuildConfig):
 * debug-only logging and checks are off.
 */
package unnamed;

public abstract class DebugFlags {
    public static final boolean DEBUG = false;

    public static boolean isDebug() {
        return DEBUG;
    }

    /** Whether debugging forces test-device consent settings (the consent debug settings' flag). */
    public static boolean isForced() {
        return DEBUG;
    }
}
