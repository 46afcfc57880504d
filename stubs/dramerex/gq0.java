/*
 * Stand-in for the ads SDK's outlined debug log (StringUtils2.logConcat passes it the joined
 * text): writes the message to the log.
 */
package dramerex;

import android.util.Log;

public final class gq0 {
    private gq0() {
    }

    public static void b(String message) {
        Log.d("Ads", message);
    }
}
