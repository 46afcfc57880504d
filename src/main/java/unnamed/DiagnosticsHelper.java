/*
 * The error report of the content batch helpers (SdkUtils insert / bulk insert) under the name
 * they use: DebugLog.report (message plus the throwable).
 */
package unnamed;

import android.content.Context;

public final class DiagnosticsHelper {
    private DiagnosticsHelper() {
    }

    public static void logThrowable(Context context, String message, Throwable throwable, boolean withStack) {
        DebugLog.report(context, message, throwable, withStack);
    }
}
