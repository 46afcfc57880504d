/*
 * Stand-in for a library-private serial executor's task bookkeeping (TaskRunnable kind 3: run the
 * wrapped task, then onTaskDone lets the executor start the next one, even when the task threw).
 */
package unnamed;

public interface TaskTracker {
    void onTaskDone();
}
