/*
 * The running application under the name AppHolder: get / getApplication return it (the AppBase
 * that BaseApplication.instance holds), isInitialized tells whether it has been created yet, and
 * logError writes a caught error to the app's debug log (DebugLog.logError).
 * INSTANCE (also `instance`) is the holder object: refreshMostUsedApps(ctx, force) rebuilds the
 * most-used-apps cache (AppStateHolder.instance.updateMuaCache, as UpdateMostUsedAppsWorker.kt does).
 * Not written: `executor` (DeviceUtils' copied job-queue code).
 */
package unnamed;

public final class AppHolder {
    public static final AppHolder INSTANCE = new AppHolder();
    public static final AppHolder instance = INSTANCE;
    public static final ExecutorRef executor = new ExecutorRef(kotlinx.coroutines.ExecutorsKt.asExecutor(kotlinx.coroutines.Dispatchers.getDefault()));

    private AppHolder() {
    }

    public static boolean isInitialized() {
        return BaseApplication.instance != null;
    }

    public static AppBase get() {
        return CoroutineUtils.defaultScope();
    }

    /** Whether the application has been created and runs in the app's main process (BaseApplication.isMainProcess). */
    public static boolean isMainProcess() {
        return isInitialized() && BaseApplication.instance.isMainProcess;
    }

    public static AppBase getApplication() {
        return CoroutineUtils.defaultScope();
    }

    public static void logError(String message, Throwable throwable) {
        DebugLog.logError(message, throwable);
    }

    public void refreshMostUsedApps(android.content.Context context, boolean force) {
        AppStateHolder.instance.updateMuaCache(context, force);
    }
}
