/*
 * The tracking service's marker for running foreground polling (set as ObjectLock.monitor while
 * BgSrvc's high phone check runs); pendingName is the last foreground package handed on.
 */
package unnamed;

public final class UsageMonitor {
    public static volatile String pendingName;

    public UsageMonitor() {
    }
}
