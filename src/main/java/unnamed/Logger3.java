/*
 * Log lines with a context go to the app log (DebugLog). The one-argument forms fail with
 * IllegalArgumentException and the message (require()-style checks of arguments and URLs).
 */
package unnamed;

import android.content.Context;

import java.util.ConcurrentModificationException;

public final class Logger3 {

    private Logger3() {
    }

    public static void log(Context context, String message) {
        DebugLog.log(context, message);
    }

    public static void logWithTime(Context context, String message, long time) {
        DebugLog.logWithTime(context, message, time);
    }

    public static void logError(Context context, String message, Throwable throwable, boolean withStack) {
        DebugLog.logError(context, message, throwable, withStack);
    }

    public static void logError(String message, Throwable throwable) {
        DebugLog.logError(message, throwable);
    }

    public static void warn(Object message) {
        throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void error(Object message) {
        throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void logWarning(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void logError(Object message) {
        throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void log(Object message) {
        throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void reportError(Object message) {
        throw new IllegalArgumentException(String.valueOf(message));
    }

    /** Fails with NullPointerException: the named value was null. */
    public static void checkNotNull(String name) {
        throw new NullPointerException(name + " must not be null");
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }
}
