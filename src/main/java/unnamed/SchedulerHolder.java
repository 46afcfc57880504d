/*
 * Holds the app's shared main-thread scheduler (AppGlobals.scheduler) under the name the
 * foreground-app poll (ScheduledTaskRunnable) uses.
 */
package unnamed;

public final class SchedulerHolder {
    public static final HandlerScheduler instance = AppGlobals.scheduler;

    private SchedulerHolder() {
    }
}
