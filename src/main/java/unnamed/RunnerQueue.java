/*
 * One named queue of TaskRunner2 (the OkHttp TaskQueue role): its pending tasks ordered by due
 * time, the task now running (at most one per queue), and the flags that make endTask drop a
 * finished task instead of rescheduling it (cancelled: the running task was cancelled; shutdown).
 * All access holds the runner's monitor.
 */
package unnamed;

import java.util.ArrayList;

public final class RunnerQueue {
    public final TaskRunner2 runner;
    public final String name;
    public final ArrayList tasks = new ArrayList();
    public NamedTask activeTask;
    public boolean cancelled;
    public boolean shutdown;

    public RunnerQueue(TaskRunner2 runner, String name) {
        this.runner = runner;
        this.name = name;
    }

    /**
     * Drops every cancelable pending task and marks a cancelable running task as cancelled, so it
     * is not rescheduled when it ends.
     */
    public final void cancel() {
        if (this.activeTask != null && this.activeTask.cancelable) {
            this.cancelled = true;
        }
        for (int i = this.tasks.size() - 1; i >= 0; i--) {
            if (((NamedTask) this.tasks.get(i)).cancelable) {
                this.tasks.remove(i);
            }
        }
    }

    /**
     * Puts the task in the pending list at its due time now + delayNanos, keeping the list ordered
     * by due time. A task already pending for an earlier time stays where it is (false). Returns
     * true when the task became the head, i.e. the runner has to re-plan.
     */
    public final boolean finishTask(NamedTask task, long delayNanos, boolean recurrence) {
        task.queue = this;
        long now = System.nanoTime();
        long executeAt = now + delayNanos;
        int existing = this.tasks.indexOf(task);
        if (existing != -1) {
            if (task.scheduledAt <= executeAt) {
                return false;
            }
            this.tasks.remove(existing);
        }
        task.scheduledAt = executeAt;
        int insertAt = 0;
        while (insertAt < this.tasks.size()
                && ((NamedTask) this.tasks.get(insertAt)).scheduledAt - now <= delayNanos) {
            insertAt++;
        }
        this.tasks.add(insertAt, task);
        return insertAt == 0;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
