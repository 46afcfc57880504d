/*
 * The last foreground package the polling handed on, as ListenerHandler records it (its twin
 * DispatchingCallback keeps the same in UsageMonitor.pendingName).
 */
package unnamed;

public final class ForegroundApp {
    public static volatile String packageName;

    private ForegroundApp() {
    }

    /** The package in front now, read from the recent usage events (UsageAccessHelper); WorkHandler. */
    public static String current() {
        return UsageAccessHelper.getForegroundPackage();
    }
}
