/*
 * The running application as the app's code reaches it statically: get() / defaultScope() = the
 * AppBase instance (BaseApplication.instance, set when the application object is created);
 * logError writes to the app's debug log (DebugLog.logError).
 */
package unnamed;

public final class AppContext {
    private AppContext() {
    }

    public static AppBase get() {
        return (AppBase) BaseApplication.instance;
    }

    public static AppBase defaultScope() {
        return (AppBase) BaseApplication.instance;
    }

    public static void logError(String message, Throwable error) {
        DebugLog.logError(message, error);
    }
}
