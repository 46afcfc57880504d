/*
 * Stand-in for Play Billing's internal logging helper (com.google.android.gms.internal.play_billing
 * zzb) that Wrapper2's copied reconnect callbacks call: verbose logs a message when the tag is
 * loggable at VERBOSE, warn records that a callback failed. Called members only.
 */
package unnamed;

import android.util.Log;

public final class BillingLogger {
    private BillingLogger() {
    }

    public static void verbose(String tag, String message) {
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, message);
        }
    }

    public static void warn(String tag) {
        Log.w(tag, "Callback threw an exception.");
    }
}
