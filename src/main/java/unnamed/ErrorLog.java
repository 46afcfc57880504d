/*
 * Error outlets of the decompiled code: a failed requirement (Kotlin requireNotNull / error():
 * IllegalStateException), a warning of the animation loader, and reports that go to the app's
 * debug log (DebugLog.log, as the rest of the app reports caught exceptions).
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class ErrorLog {
    private ErrorLog() {
    }

    /** Kotlin's error(message): the value the caller required is missing or unexpected. */
    public static void logError(String message) {
        throw new IllegalStateException(message);
    }

    /** Writes the text to the app's error log (EnumMapper.appendLogException). */
    public static void write(String message) {
        DebugLog.logError((Object) message);
    }

    public static void warn(String message) {
        Log.w("ErrorLog", message);
    }

    public static void report(Context context, String message, Throwable error, boolean byUser) {
        DebugLog.log(context, message, error, byUser);
    }

    public static void report(Throwable error) {
        DebugLog.log(CoroutineUtils.getAppContext(), "", error, false);
    }
}
