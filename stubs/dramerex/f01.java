/*
 * Stands in for the next-gen ads SDK's obfuscated f01: its logger (a = the shared instance, b = log a
 * warning with an optional error, c = log a warning about a caller's argument or view). The stand-in writes to the Android log.
 */
package dramerex;

import android.util.Log;

public final class f01 {
    public static final f01 a = new f01();

    private f01() {
    }

    public static void b(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void c(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
