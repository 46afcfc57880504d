package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.LockSupport;

import sun.misc.Unsafe;

// Event loop with a lock-free task queue (_queue) and a heap of delayed
// tasks (_delayed). processNextEvent() runs one task and returns how long
// the caller may wait before the next task is due.
//
public abstract class TaskEventLoop extends EventLoop implements Scheduler2 {

    /**
     * The updaters and the raw offsets below address the same three volatile fields, and the code
     * uses both, so each field name must match its declaration exactly.
     */
    public static final AtomicReferenceFieldUpdater queueUpdater = AtomicReferenceFieldUpdater.newUpdater(TaskEventLoop.class, Object.class, "_queue$volatile");
    public static final long queueOffset;
    public static final AtomicReferenceFieldUpdater delayedUpdater;
    public static final long delayedOffset;
    public static final AtomicIntegerFieldUpdater completedUpdater;

    private volatile int _isCompleted$volatile; // 0=false, 1=true
    private volatile Object _delayed$volatile; // null or DelayedTaskQueue
    private volatile Object _queue$volatile; // null, a single Runnable, LockFreeTaskQueue, or the closed marker

    static { try { sun.misc.Unsafe unsafe = UnsafeHolder.unsafe; queueOffset = unsafe.objectFieldOffset(TaskEventLoop.class.getDeclaredField("_queue$volatile")); delayedUpdater = AtomicReferenceFieldUpdater.newUpdater(TaskEventLoop.class, Object.class, "_delayed$volatile" ); delayedOffset = unsafe.objectFieldOffset(TaskEventLoop.class.getDeclaredField("_delayed$volatile")); completedUpdater = AtomicIntegerFieldUpdater.newUpdater(TaskEventLoop.class, "_isCompleted$volatile" ); } catch (Throwable __e) { throw rethrow(__e); } }

    /**
     * Shuts the loop down: marks it completed, closes the queue,
     * runs the remaining tasks and hands the delayed ones over
     * to the default executor.
     */
    @Override
    public void shutdown() {
        // Clear the thread-local event loop
        EventLoopHolder.threadLocal.set(null);

        // Mark the event loop as completed
        completedUpdater.set(this, 1);

        // Close the queue
        closeQueue();

        // Process any remaining events
        while (processNextEvent() <= 0) {
        }

        // Drain the delayed queue
        drainDelayedQueue();
    }

    /**
     * Schedules a `Runnable` task by passing it to `enqueueTask`.
     */
    @Override
    public final void dispatch(CoroutineContext context, Runnable task) {
        this.enqueueTask(task);
    }

    /**
     * Thread-safe way to add a task to the `_queue`. It uses atomic
     * operations instead of locks, so other threads can add tasks
     * while this loop takes them out.
     * Returns false when the loop is completed or the queue is closed.
     */
    public final boolean enqueue(Runnable task) {
        // Every branch either returns or re-reads _queue after another thread changed it, so a
        // lost CAS never drops the task.
        while (true) {
            Unsafe unsafe = UnsafeHolder.unsafe;

            // Read the current queue
            Object current = unsafe.getObjectVolatile(this, queueOffset);

            // Check if the loop is completed
            if (completedUpdater.get(this) == 1) {
                // Completion is checked on every pass, so a task offered after shutdown began is
                // refused even while the queue is still open.
                return false;
            }

            // If queue is null, try to set it to the task
            if (current == null) {
                // The CAS is retried only while the field is still null; once another thread
                // installs something, the outer loop restarts to handle that shape.
                do {
                    if (unsafe.compareAndSwapObject(this, queueOffset, null, task)) {
                        return true;
                    }
                } while (unsafe.getObjectVolatile(this, queueOffset) == null);

                continue;
            }

            // If queue is a LockFreeTaskQueue (fast queue)
            if (current instanceof LockFreeTaskQueue) {
                LockFreeTaskQueue taskQueue = (LockFreeTaskQueue) current;
                // The result of addLast: 0 means added, 2 means closed, and 1 means this segment
                // takes no more and its successor must be installed.
                int result = taskQueue.addLast(task);

                if (result == 0) {
                    // Task added
                    return true;
                }

                if (result == 2) {
                    // The queue is closed
                    return false;
                }

                if (result == 1) {
                    // Move on to the next queue and retry
                    LockFreeTaskQueue next = taskQueue.next();

                    // Spin until this thread or another one has replaced the full segment, then
                    // retry the add on whatever is installed.
                    while (!unsafe.compareAndSwapObject(this, queueOffset, current, next)
                            && unsafe.getObjectVolatile(this, queueOffset) == current) {
                    }
                }
            } else {
                // If queue is the CLOSED marker
                if (current == ViewFinder2.closed) {
                    return false;
                }

                // Queue holds a single task, replace it with a LockFreeTaskQueue holding both tasks
                LockFreeTaskQueue newQueue = new LockFreeTaskQueue(8, true);

                // The existing single task goes in first, so arrival order is kept.
                newQueue.addLast((Runnable) current);
                newQueue.addLast(task);

                // If the CAS loses, newQueue is dropped and the loop restarts; the single task was
                // never removed from _queue, so it is neither lost nor doubled.
                do {
                    if (unsafe.compareAndSwapObject(this, queueOffset, current, newQueue)) {
                        return true;
                    }
                } while (unsafe.getObjectVolatile(this, queueOffset) == current);
            }
        }
    }

    /**
     * Called by `shutdown`.
     * Hands every delayed task over to the default executor.
     */
    public final void drainDelayedQueue() {
        // One timestamp serves the whole drain, so every handed-over task is scheduled against the
        // same now.
        long now = System.nanoTime();

        while (true) {
            // Get the delayed queue
            DelayedHeap delayed = (DelayedTaskQueue) UnsafeHolder.unsafe.getObjectVolatile(this, delayedOffset);

            if (delayed == null) {
                return; // No delayed tasks
            }

            DelayedTask task;

            // Removal happens under the heap's own monitor, the same lock that readers of heap[0]
            // take.
            synchronized (delayed) {
                // Always takes index 0, the head of the heap; an empty heap ends the drain.
                task = DelayedHeap.sizeUpdater.get(delayed) > 0 ? delayed.removeAt(0) : null;
            }

            if (task == null) {
                return; // No more tasks
            }

            // Re-schedule the task on the default executor
            // (to avoid running it on this closing loop)
            this.scheduleOnDefault(now, task);
        }
    }

    /**
     * Closes the `_queue`: sets it to the CLOSED marker when it is empty,
     * otherwise closes the LockFreeTaskQueue holding the tasks.
     */
    public final void closeQueue() {
        Marker closed = ViewFinder2.closed;

        while (true) {
            Unsafe unsafe = UnsafeHolder.unsafe;

            // Read the current queue
            Object current = unsafe.getObjectVolatile(this, queueOffset);

            // If queue is already closed, exit
            if (current == closed) {
                return;
            }

            // If queue is null, try to set it to CLOSED
            if (current == null) {
                // A lost CAS means a task arrived first; loop to handle it instead of overwriting
                // it.
                if (!unsafe.compareAndSwapObject(this, queueOffset, null, closed)) {
                    continue;
                }

                return;
            }

            // If queue is a LockFreeTaskQueue, close it
            if (current instanceof LockFreeTaskQueue) {
                ((LockFreeTaskQueue) current).close();

                // _queue keeps pointing at the closed segment, so dequeue can still drain the
                // tasks already in it.
                return;
            }

            // Queue holds a single task, move it into a LockFreeTaskQueue
            LockFreeTaskQueue newQueue = new LockFreeTaskQueue(8, true);

            // A single pending task is moved into a segment so that it is kept.
            newQueue.addLast((Runnable) current);

            // A failed CAS means the single task was taken or replaced; re-read and try again.
            if (unsafe.compareAndSwapObject(this, queueOffset, current, newQueue)) {
                return;
            }
        }
    }

    /**
     * Checks the inherited `queue`, `_delayed` and `_queue` to see if
     * there is any pending work.
     */
    public final boolean isQueueEmpty() {
        // 1. Check the `queue` (the TaskQueue input)
        TaskQueue queue = this.queue;

        // Pending work in any one of the three sources makes the loop non-empty.
        if (queue != null && !queue.isEmpty()) {
            return false;
        }

        Unsafe unsafe = UnsafeHolder.unsafe;

        // 2. Check the `_delayed` queue
        DelayedTaskQueue delayed = (DelayedTaskQueue) unsafe.getObjectVolatile(this, delayedOffset);

        if (delayed != null && DelayedHeap.sizeUpdater.get(delayed) != 0) {
            return false;
        }

        // 3. Check the `_queue` (the internal queue)
        Object current = unsafe.getObjectVolatile(this, queueOffset);

        if (current != null) {
            if (current instanceof LockFreeTaskQueue) {
                // The low 30 bits hold one index and bits 30 to 59 the other. Both at 5 means
                // empty; 5 and 7 means tasks remain.
                long state = LockFreeTaskQueue.stateUpdater.get((LockFreeTaskQueue) current);

                // Empty when the two 30-bit indices packed in the state are equal
                return (int) (0x3fffffffL & state) == (int) ((state & 0xfffffffc0000000L) >> 30);
            }

            // The closed marker counts as empty; a lone Runnable counts as pending work.
            return current == ViewFinder2.closed;
        }

        return true; // Nothing found, it's empty
    }

    /**
     * Checks if a given `DelayedTask` is at the head of the `_delayed` heap.
     */
    public final boolean isHeadOf(DelayedTask delayedTask) {
        DelayedHeap delayed = (DelayedTaskQueue) UnsafeHolder.unsafe.getObjectVolatile(this, delayedOffset);

        DelayedTask task;

        if (delayed != null) {
            // heap[0] is read under the heap's monitor so it is never seen mid-removal.
            synchronized (delayed) {
                DelayedTask[] heap = delayed.heap;

                task = heap != null ? heap[0] : null;
            }
        } else {
            task = null;
        }

        // Identity comparison: true only if this exact task is the earliest due.
        return task == delayedTask;
    }

    /**
     * Checks all queues to find out *when* the next
     * task needs to be run.
     *
     * 1. Checks the inherited `queue`.
     * 2. Checks the `_queue`. If it's not empty, work needs to be done
     * *now*, so it returns 0 (don't sleep).
     * 3. Checks the `_delayed` heap. If there's a task, it returns the
     * time until that task needs to run.
     * 4. If all queues are empty or the queue is closed, it returns
     * `Long.MAX_VALUE` (sleep forever).
     */
    public final long nextDelayNanos() {
        // 1. Check public queue
        TaskQueue queue = this.queue;

        long queueNextTime;

        if (queue != null) {
            queueNextTime = !queue.isEmpty() ? 0L : Long.MAX_VALUE;
        } else {
            queueNextTime = Long.MAX_VALUE;
        }

        if (queueNextTime == 0L) {
            return 0L; // Public queue has work, run now
        }

        Unsafe unsafe = UnsafeHolder.unsafe;

        // 2. Check internal queue
        Object current = unsafe.getObjectVolatile(this, queueOffset);

        if (current != null) {
            if (!(current instanceof LockFreeTaskQueue)) {
                // A lone Runnable means run now. The closed marker returns Long.MAX_VALUE without
                // looking at the delayed heap.
                return current == ViewFinder2.closed ? Long.MAX_VALUE : 0L;
            }

            // Check if LockFreeTaskQueue is empty
            long state = LockFreeTaskQueue.stateUpdater.get((LockFreeTaskQueue) current);

            // This uses the same packed-index test as isQueueEmpty: unequal indices mean tasks are
            // waiting.
            if ((int) (0x3fffffffL & state) != (int) ((state & 0xfffffffc0000000L) >> 30)) {
                return 0L; // Internal queue has work, run now
            }
        }

        // 3. Check delayed queue
        DelayedHeap delayed = (DelayedTaskQueue) unsafe.getObjectVolatile(this, delayedOffset);

        DelayedTask task;

        if (delayed != null) {
            synchronized (delayed) {
                DelayedTask[] heap = delayed.heap;

                task = heap != null ? heap[0] : null;
            }
        } else {
            task = null;
        }

        if (task == null) {
            return Long.MAX_VALUE; // All queues are empty
        }

        // 4. Calculate delay
        long delay = task.targetTime - System.nanoTime();

        // An overdue task gives a negative difference, clamped to 0. For example, a target of
        // 1,000 ns and a now of 1,500 ns give 0.
        return delay >= 0L ? delay : 0L;
    }

    /**
     * Clears the `_queue` and `_delayed` fields.
     */
    public final void resetQueues() {
        Unsafe unsafe = UnsafeHolder.unsafe;
        // Only the two queue fields are cleared; _isCompleted is left as it is.
        unsafe.putObjectVolatile(this, queueOffset, null);
        unsafe.putObjectVolatile(this, delayedOffset, null);
    }

    /**
     * Entry point for scheduling a `DelayedTask`.
     * It handles all possible outcomes of scheduling.
     */
    public final void scheduleTask(long now, DelayedTask delayedTask) {
        // scheduleImpl returns 0 when queued, 1 when the loop is completed and 2 when the task was
        // not scheduled.
        switch (this.scheduleImpl(now, delayedTask)) {
            case 0:
                // Task is in the queue; wake the loop if it is the next one due
                if (this.isHeadOf(delayedTask)) {
                    Thread thread = this.getThread();

                    if (Thread.currentThread() != thread) {
                        LockSupport.unpark(thread);
                    }
                }
                break;
            case 1:
                // Loop is completed, give to default
                this.scheduleOnDefault(now, delayedTask);
                break;
            case 2:
                // Task was not scheduled
                break;
            default:
                // Any other code breaks the scheduleImpl contract.
                MultiFunctionAdapter.throwIllegalState("unexpected result");
        }
    }

    /**
     * Called by `dispatch`.
     * It *first* moves expired delayed tasks to the main `_queue`,
     * then tries to add the new task to it.
     */
    public void enqueueTask(Runnable task) {
        // Expired delayed tasks move into _queue first, so they stay ahead of the new task.
        this.drainExpiredDelayed();

        if (this.enqueue(task)) {
            Thread thread = this.getThread();

            // Unpark the thread only if we're not it
            if (Thread.currentThread() != thread) {
                // Wakes the loop thread in case it is parked waiting for work.
                LockSupport.unpark(thread);
            }
        } else {
            // `enqueue` failed (loop completed or queue closed), run on default
            DefaultExecutor.INSTANCE.enqueueTask(task);
        }
    }

    /**
     * Fallback for when the event loop is already closed.
     */
    public void scheduleOnDefault(long now, DelayedTask delayedTask) {
        DefaultExecutor.INSTANCE.scheduleTask(now, delayedTask);
    }

    /**
     * Adds a task to the `_delayed` heap, creating the heap when needed.
     * Returns 1 if the loop is completed, otherwise the task's own
     * scheduling result.
     */
    public final int scheduleImpl(long now, DelayedTask delayedTask) {
        // A completed loop takes no new delayed tasks; scheduleTask then hands them to the default
        // executor.
        if (completedUpdater.get(this) == 1) {
            return 1;
        }

        Unsafe unsafe = UnsafeHolder.unsafe;

        // Get or create the delayed queue
        DelayedTaskQueue delayed = (DelayedTaskQueue) unsafe.getObjectVolatile(this, delayedOffset);

        if (delayed == null) {
            // The heap's baseTime comes from the now of the call that creates it.
            DelayedTaskQueue newDelayed = new DelayedTaskQueue();
            newDelayed.baseTime = now; // set base time

            // Install it unless another thread already did
            while (!unsafe.compareAndSwapObject(this, delayedOffset, null, newDelayed)
                    && unsafe.getObjectVolatile(this, delayedOffset) == null) {
            }

            // Re-read instead of using newDelayed, because another thread's heap may have won the
            // race.
            delayed = (DelayedTaskQueue) unsafe.getObjectVolatile(this, delayedOffset);
        }

        // Delegate to the task to add itself to the heap
        return delayedTask.schedule(now, delayed, this);
    }

    /**
     * Schedules the continuation to be resumed after `delayMillis` milliseconds.
     */
    @Override
    public final void scheduleAt(long delayMillis, CancellableContinuation continuation) {
        // Convert ms to ns, saturating at Long.MAX_VALUE
        // instead of overflowing when multiplying by 1e6.
        long delayNanos = delayMillis <= 0L ? 0L : (delayMillis >= ( Long.MAX_VALUE / 1_000_000L ) ? Long.MAX_VALUE : delayMillis * 1_000_000L);

        // Delays of Long.MAX_VALUE / 2 ns or more are never scheduled
        if (delayNanos < ( Long.MAX_VALUE / 2L )) {
            // Example: 1,500 ms becomes 1,500,000,000 ns. Delays at or above Long.MAX_VALUE /
            // 1,000,000 ms saturate, and any result at or over Long.MAX_VALUE / 2 ns leaves the
            // continuation unscheduled.
            long now = System.nanoTime();

            // It holds the future time (`targetTime`) and the continuation to resume.
            ResumeTask timeTask = new ResumeTask(this, now + delayNanos, continuation);

            // Schedule this task in the main event loop
            this.scheduleTask(now, timeTask);

            // Dispose the task when the continuation is cancelled
            continuation.invokeOnCancellation(new DisposeHandle(2, timeTask));
        }
    }

    /**
     * Helper to move expired jobs from `_delayed` to `_queue`.
     */
    public final void drainExpiredDelayed() {
        DelayedHeap delayed = (DelayedTaskQueue) UnsafeHolder.unsafe.getObjectVolatile(this, delayedOffset);

        // The size check skips the lock and the clock read when the heap is empty.
        if (delayed != null && DelayedHeap.sizeUpdater.get(delayed) != 0) {
            // One now serves the whole pass, so tasks that fall due during the pass wait for the
            // next call.
            long now = System.nanoTime();

            do {
                DelayedTask delayedTask;

                // Get the next task if it has expired
                synchronized (delayed) {
                    DelayedTask[] heap = delayed.heap;

                    DelayedTask firstTask = heap != null ? heap[0] : null;

                    if (firstTask != null) {
                        // The subtraction compares nanoTime values across wraparound. A task
                        // leaves the heap only after enqueue accepts it; if _queue refuses it, the
                        // task stays and the pass stops.
                        delayedTask = now - firstTask.targetTime >= 0L && enqueue(firstTask) ? delayed.removeAt(0) : null;
                    } else {
                        delayedTask = null;
                    }
                }

                if (delayedTask == null) {
                    break;
                }
            } while (true);
        }
    }

    /**
     * This is the *consumer* (the event loop thread) pulling work
     * from the `_queue`.
     */
    public final Runnable dequeue() {
        while (true) {
            Unsafe unsafe = UnsafeHolder.unsafe;

            // Read the current queue
            Object current = unsafe.getObjectVolatile(this, queueOffset);

            // If queue is null, it's empty.
            if (current == null) {
                // null means empty but not closed.
                return null;
            }

            // If LockFreeTaskQueue, remove first (atomically)
            if (current instanceof LockFreeTaskQueue) {
                LockFreeTaskQueue taskQueue = (LockFreeTaskQueue) current;
                Object result = taskQueue.removeFirstOrNull();

                // REMOVED means this segment is used up; any other result, including null for
                // empty, goes to the caller.
                if (result != LockFreeTaskQueue.REMOVED) {
                    return (Runnable) result;
                }

                // The queue is used up, move on to its successor
                LockFreeTaskQueue next = taskQueue.next();

                // Install the successor, or stop once another thread has moved _queue on, then
                // retry on the new segment.
                while (!unsafe.compareAndSwapObject(this, queueOffset, current, next)
                        && unsafe.getObjectVolatile(this, queueOffset) == current) {
                }
            } else {
                // If queue is the CLOSED marker, we've shut down.
                if (current == ViewFinder2.closed) {
                    // The closed marker ends the loop and returns null, the same as empty.
                    break;
                }

                // Queue holds a single task, try to atomically set it to null
                // to claim it.
                do {
                    // Claiming by CAS hands a lone task out once, even while enqueue is promoting
                    // it into a segment.
                    if (unsafe.compareAndSwapObject(this, queueOffset, current, null)) {
                        return (Runnable) current;
                    }
                } while (unsafe.getObjectVolatile(this, queueOffset) == current);
            }
        }

        // Queue was closed.
        return null;
    }

    /**
     * Runs the next event, if any.
     * Returns 0 when work was done, otherwise the time in nanoseconds
     * until the next delayed task is due.
     */
    @Override
    public final long processNextEvent() {
        // A completed loop reports 0.
        if (this.isCompleted()) {
            return 0L;
        } else {
            // Check the delayed queue and move expired tasks to the main queue
            this.drainExpiredDelayed();

            // Try to get a task from the main queue
            Runnable task = this.dequeue();

            if (task != null) {
                // Runs on the caller's thread; an exception from the task propagates out of
                // processNextEvent.
                task.run();

                return 0L; // Found work, run it
            } else {
                // Main queue is empty. Calculate how long to sleep.
                return this.nextDelayNanos();
            }
        }
    }

    /**
     * The thread that runs this loop, unparked when work arrives from another thread.
     */
    public abstract Thread getThread();

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape without a throws clause; the return
        // type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
