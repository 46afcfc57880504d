/*
 * Stand-in for okhttp's Task as the copied tasks (unnamed.ScheduledTask) extend it: a named task
 * (value = its name) that may be cancelled and whose runOnce returns the delay to the next run in
 * nanoseconds, or -1 for none. TaskRunner2 (the copied runner) also keeps the queue it is scheduled
 * on (RunnerQueue) and its due System.nanoTime (scheduledAt, -1 while running or unscheduled).
 */
package unnamed;

public abstract class NamedTask {
    public final String value;
    public final boolean cancelable;
    public RunnerQueue queue;
    public long scheduledAt = -1L;

    public NamedTask(String name, boolean cancelable) {
        this.value = name;
        this.cancelable = cancelable;
    }

    public abstract long runOnce();
}
