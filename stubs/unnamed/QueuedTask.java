/*
 * Stand-in for the kotlinx-coroutines internal queued task DeviceUtils.enqueueTask builds: the queue it belongs to, its
 * long slot, start mode, flags, executor, body and attachment.
 */
package unnamed;

public final class QueuedTask {
    public final JobQueue queue;
    public final LongHolder slot;
    public final TaskMode mode;
    public final TaskFlags flags;
    public final ExecutorRef executor;
    public final TaskLambda body;
    public final Object attachment;

    public QueuedTask(JobQueue queue, LongHolder slot, TaskMode mode, TaskFlags flags, ExecutorRef executor, TaskLambda body, Object attachment) {
        this.queue = queue;
        this.slot = slot;
        this.mode = mode;
        this.flags = flags;
        this.executor = executor;
        this.body = body;
        this.attachment = attachment;
    }
}
