/*
 * The app's own log calls (service begin/end lines, errors, debug notes). Each method writes
 * through DebugLog under the matching level; logThrowable goes to the crash reporter through
 * Diagnostics2.logThrowable, and getAppContext is CoroutineUtils.getAppContext.
 */
package unnamed;

import android.content.Context;

public final class AppLog {
    private AppLog() {
    }

    public static Context getAppContext() {
        return CoroutineUtils.getAppContext();
    }

    public static void log(Context context, String message) {
        DebugLog.log(context, message);
    }

    public static void write(Context context, String message) {
        DebugLog.write(context, message);
    }

    public static void info(Context context, String message) {
        DebugLog.logInfo(context, message);
    }

    public static void debug(Context context, String message) {
        DebugLog.debug(context, message);
    }

    public static void error(Context context, String message, Throwable throwable) {
        DebugLog.error(context, message, throwable, true);
    }

    public static void error(Context context, String message, Throwable throwable, boolean withStack) {
        DebugLog.error(context, message, throwable, withStack);
    }

    public static void logError(String message, Throwable throwable) {
        DebugLog.logError(message, throwable);
    }

    /** Reports to the crash reporter; returns false when it is not ready. */
    public static boolean logThrowable(Context context, String message, Throwable throwable, boolean byUser) {
        return Diagnostics2.logThrowable(context, message, throwable, byUser);
    }
}
