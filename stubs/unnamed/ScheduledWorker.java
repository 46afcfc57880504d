/*
 * Stand-in for the transport runtime's worker the copied factory builds (TaggedHolder2's DependencyFactory kind):
 * a work queue, the main handler and the scheduler.
 */
package unnamed;

import android.os.Handler;

public final class ScheduledWorker {
    public final WorkQueue queue;
    public final Handler handler;
    public final Schedule schedule;

    public ScheduledWorker(WorkQueue queue, Handler handler, Schedule schedule) {
        this.queue = queue;
        this.handler = handler;
        this.schedule = schedule;
    }
}
