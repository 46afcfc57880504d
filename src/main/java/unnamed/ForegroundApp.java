/*
 * The last foreground package the polling handed on, as ListenerHandler records it (its twin
 * DispatchingCallback keeps the same in UsageMonitor.pendingName).
 */
package unnamed;

public final class ForegroundApp {
    public static volatile String packageName;

    private ForegroundApp() {
    }
}
