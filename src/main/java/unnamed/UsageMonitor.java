/*
 * The tracking service's marker for running foreground polling (set as ObjectLock.monitor while
 * BgSrvc's high phone check runs); pendingName is the last foreground package handed on.
 */
package unnamed;

public final class UsageMonitor {
    public static volatile String pendingName;

    /** The running application, null before it is created (ListenerHandler checks it as DispatchingCallback does). */
    public static Object getInstance() {
        return ObjectUtils.createDefault();
    }

    public UsageMonitor() {
    }
}
