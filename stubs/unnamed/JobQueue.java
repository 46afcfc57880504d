/*
 * Stand-in for the kotlinx-coroutines internal task queue that DeviceUtils.enqueueTask (a copied scheduler helper; nothing
 * calls it) hands a QueuedTask to: STATE is the updater of its state word, enqueue keeps the tasks in arrival order.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class JobQueue {
    public static final AtomicReferenceFieldUpdater STATE = AtomicReferenceFieldUpdater.newUpdater(JobQueue.class, Object.class, "state");
    volatile Object state;
    public final ConcurrentLinkedQueue<QueuedTask> tasks = new ConcurrentLinkedQueue<>();

    public boolean enqueue(QueuedTask task, boolean unique) {
        if (unique && tasks.contains(task)) {
            return false;
        }
        return tasks.add(task);
    }
}
