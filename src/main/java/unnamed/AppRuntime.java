/*
 * The running application as the ads and widget coroutines reach it (an R8-merged name): getApp is
 * the application (BaseApplication.instance: isMainProcess, unusedCounter), current() the runtime
 * whose isDebugBuild tells a debug build (AppBase.isDebug), reportError logs a caught error to the
 * app's debug log (DebugLog.logError), throwOnFailure is kotlin's Result check that starts every
 * invokeSuspend.
 */
package unnamed;

public final class AppRuntime {
    private static final AppRuntime CURRENT = new AppRuntime();

    private AppRuntime() {
    }

    public static BaseApplication getApp() {
        return BaseApplication.instance;
    }

    public static AppRuntime current() {
        return CURRENT;
    }

    public boolean isDebugBuild() {
        return AppBase.isDebug;
    }

    public static void reportError(String message, Throwable throwable) {
        DebugLog.logError(message, throwable);
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
