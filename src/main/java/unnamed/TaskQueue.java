package unnamed;

import java.util.ArrayDeque;

public final class TaskQueue {
    public final ArrayDeque tasks = new ArrayDeque();
    public boolean running;
    public boolean gated = true;
    public boolean forceDrain;
    /** Set once the queue is finished: tasks offered later are dropped (TaskRunnable kind 17's enqueue). */
    public boolean closed;

    /** Queues task behind the waiting ones and drains (= TaskRunnable kind 17's enqueue); TaskCoroutine kind 6. */
    public final void process(Runnable task) {
        if (!closed && tasks.offerLast(task)) drain();
    }

    // Runs queued tasks while not gated; re-entrant calls are ignored.
    public final void drain() {
        ArrayDeque deque = tasks;
        if (!running) {
            try {
                running = true;
                while (!deque.isEmpty()) {
                    // This is checked before each task, so a task that sets gated stops the loop.
                    // Remaining tasks stay queued for a later drain.
                    if (!forceDrain && gated) return;
                    Runnable task = (Runnable) deque.poll();
                    if (task != null) task.run();
                }
            } finally {
                // This is reset even if a task throws, so later drain calls still run.
                running = false;
            }
        }
    }
}
