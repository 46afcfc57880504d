/*
 * Writes warning and error lines to the app's debug log (DebugLog) under a tag. (AppLogWnd.kt's
 * report builders under this name — appendHeader, appendValue, ... — are not written here.)
 */
package unnamed;

public final class LogWriter {
    private LogWriter() {
    }

    public static void warn(String tag, String message) {
        DebugLog.warn(tag, message);
    }

    /** An error line with the exception (DebugLog.error writes the throwable with it; withStack is not needed for that). */
    public static void error(String tag, String message, Throwable throwable, boolean withStack) {
        DebugLog.error(message, throwable);
    }
}
