/*
 * The diagnostics log under the name the usage history maintenance (UsageHistoryUtil) writes to:
 * Diagnostics2 records the events and throwables.
 */
package unnamed;

import android.content.Context;

public final class HmcLogger {
    private HmcLogger() {
    }

    public static boolean logThrowable(Context ctx, String message, Throwable ex, boolean byUser) {
        return Diagnostics2.logThrowable(ctx, message, ex, byUser);
    }

    public static boolean logEvent(Context ctx, String name) {
        return Diagnostics2.logEvent(ctx, name);
    }
}
