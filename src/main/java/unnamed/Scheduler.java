/*
 * The main-thread scheduler as BgSrvc and the foreground-app poll name it: instance is the app's
 * shared HandlerScheduler (AppGlobals.scheduler); cancel drops a runnable's pending runs, schedule
 * posts it after a delay.
 */
package unnamed;

public interface Scheduler {
    HandlerScheduler instance = AppGlobals.scheduler;

    void cancel(Object target);

    void schedule(Runnable runnable, long delayMillis);

    /** Runs a one-off job on the background serial executor (NavigationCallback.scheduleCallback). */
    static void start(Runnable task) {
        NavigationCallback.scheduleCallback(task);
    }
}
