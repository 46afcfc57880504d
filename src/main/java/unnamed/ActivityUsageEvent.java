/*
 * Exposes two shared instances, primary and secondary, created once at class load.
 */
package unnamed;

public final class ActivityUsageEvent extends EventLogHelper {
    public static final ActivityUsageEvent primary = new ActivityUsageEvent();
    public static final ActivityUsageEvent secondary = new ActivityUsageEvent();
}
