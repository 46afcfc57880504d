/*
 * Logging facade used by library copies (Lottie, Cronet, DataStore, WorkManager, coroutines) and a
 * few app tasks. Library messages go to logcat under one tag (warn, warning and notice at warning
 * level, log at debug level, error at error level; trace is a debug mark without text).
 * beginSection opens a systrace section. raiseError and illegalState report a broken state by
 * throwing IllegalStateException. The event forms write to the app's debug log through DebugLog.
 */
package unnamed;

import android.content.Context;
import android.os.Trace;
import android.util.Log;

public final class Logger2 {
    public static final String TAG = "Logger2";

    private Logger2() {
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void warning(String message) {
        Log.w(TAG, message);
    }

    public static void notice(String message) {
        Log.w(TAG, message);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void trace() {
        Log.d(TAG, "trace");
    }

    /** Section names longer than the systrace limit of 127 characters are cut. */
    public static void beginSection(String name) {
        Trace.beginSection(name.length() > 127 ? name.substring(0, 127) : name);
    }

    public static void raiseError(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void logEvent(Context context, String message) {
        DebugLog.log(context, message);
    }

    public static void logEventWithValue(Context context, String message, long value) {
        DebugLog.log(context, message + value);
    }

    public static void logThrowable(Context context, String message, Throwable throwable, boolean withStack) {
        DebugLog.log(context, message, throwable, withStack);
    }
}
