/*
 * Schedules tasks from many named queues onto a thread pool, running at most one task per queue at
 * a time. A queue is either ready, with pending tasks and none running, or busy, with its active
 * task running. nextTask moves a due head task from ready to busy, endTask moves the queue back,
 * and scheduleQueue adds newly filled queues. When nothing is due, one thread becomes the
 * coordinator and waits on this object until the earliest delay passes or it is notified. All list
 * and flag access needs the caller to hold this object's monitor, which wait and notify require.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

/**
 * Runs task queues on a shared executor backend; delayed tasks are awaited by a coordinator.
 */
public final class TaskRunner2 {
    public static final TaskRunner2 INSTANCE;
    public static final Logger logger;

    static {
        final var concat = DateSizeUtils.concatWith(" TaskRunner", "OkHttp");
        final var namedFactory = new DaemonThreadFactory(concat, true);
        final var backend = new ResolvedFlags(namedFactory);
        INSTANCE = new TaskRunner2(backend);
        final var name = TaskRunner2.class.getName();
        logger = Logger.getLogger(name);
    }

    public final ResolvedFlags backend;
    public int nextQueueName;
    public boolean coordinatorWaiting;
    public long nextWakeAt;
    public final ArrayList busyQueues;
    public final ArrayList readyQueues;
    public final PriorityRunnable runnable;

    public TaskRunner2(final ResolvedFlags backend) {
        super();
        this.backend = backend;
        // Queue numbers start at 10000 and grow by one on each newQueue call.
        this.nextQueueName = 10000;
        this.busyQueues = new ArrayList<>();
        this.readyQueues = new ArrayList<>();
        this.runnable = new PriorityRunnable(12, this);
    }

    /**
     * Returns the next due task, or null when no queue is ready or when another thread is already
     * coordinating the wait.
     */
    public final NamedTask nextTask() {
        while (true) {
            if (readyQueues.isEmpty()) {
                return null;
            }

            final var now = System.nanoTime();
            final var iter = readyQueues.iterator();
            NamedTask readyTask = null;
            boolean multipleReadyTasks = false;
            long minDelayNanos = Long.MAX_VALUE;

            while (iter.hasNext()) {
                final RunnerQueue queue = (RunnerQueue) iter.next();
                final var candidate = (NamedTask) queue.tasks.get(0);
                // This is the head task's remaining delay, clamped at zero. A scheduledAt 5,000 ns
                // after now gives 5,000, while a time already past gives 0 and counts as due.
                long delayNanos = Math.max(0L, candidate.scheduledAt - now);
                if (delayNanos > 0) {
                    minDelayNanos = Math.min(delayNanos, minDelayNanos);
                    continue;
                }
                // A second due task is enough to show that more work exists, so the scan stops
                // there.
                if (readyTask != null) {
                    multipleReadyTasks = true;
                    break;
                }
                readyTask = candidate;
            }

            if (readyTask != null) {
                final var queue = readyTask.queue;
                // -1 marks the task as no longer scheduled while it runs.
                readyTask.scheduledAt = -1L;
                queue.tasks.remove(readyTask);
                final var remove = readyQueues.remove(queue);
                queue.activeTask = readyTask;
                final var add = busyQueues.add(queue);
                // Another worker is started when more work is due now, or when ready queues remain
                // and no coordinator is waiting to watch their delays.
                if (multipleReadyTasks || (!coordinatorWaiting && !readyQueues.isEmpty())) {
                    final var runnable = this.runnable;
                    ((ThreadPoolExecutor) this.backend.kind).execute(runnable);
                }

                return readyTask;
            }

            if (coordinatorWaiting) {
                // The waiting coordinator is woken only if this delay ends before its planned wake
                // time, so it can re-plan earlier.
                if (minDelayNanos < nextWakeAt - now) {
                    notify();
                }

                return null;
            }

            coordinatorWaiting = true;
            this.nextWakeAt = now + minDelayNanos;

            try {
                final long millis = minDelayNanos / 1000000L;
                // The delay is split for wait, so 2,500,000 ns gives 2 ms plus 500,000 ns.
                final int nanos = (int) (minDelayNanos - 1000000L * millis);
                if (millis <= 0L && minDelayNanos <= 0L) {
                    continue;
                }
                wait(millis, nanos);
            } catch (InterruptedException exception) {
                // On interrupt every queue is cancelled. Ready queues are walked from the end so
                // that removing an emptied one does not shift indexes not yet visited.
                for (int i = busyQueues.size() - 1; i >= 0; i--) {
                    final var task = (RunnerQueue) busyQueues.get(i);
                    task.cancel();
                }

                for (int i = readyQueues.size() - 1; i >= 0; i--) {
                    var task = (RunnerQueue) readyQueues.get(i);
                    task.cancel();
                    if (task.tasks.isEmpty()) {
                        readyQueues.remove(i);
                    }
                }

            } finally {
                // This runs on every exit from the try, continue included, so the coordinator role
                // is released before the next scan or return.
                this.coordinatorWaiting = false;
            }
        }
    }

    /**
     * A queue with pending tasks and no active task joins the ready list without duplicates, and
     * an empty idle queue is dropped. Then either the coordinator is woken or a worker runnable is
     * started.
     */
    public final void scheduleQueue(final RunnerQueue queue) {
        if (queue.activeTask == null) {
            if (!queue.tasks.isEmpty()) {
                if (!readyQueues.contains(queue)) {
                    readyQueues.add(queue);
                }
            } else {
                readyQueues.remove(queue);
            }
        }

        if (coordinatorWaiting) {
            notify();
        } else {
            ((ThreadPoolExecutor) backend.kind).execute(runnable);
        }
    }

    public final RunnerQueue newQueue() {
        final int queueNumber;
        synchronized (this) {
            queueNumber = this.nextQueueName++;
        }

        final var str = DateSizeUtils.concatWith(queueNumber, "Q");
        return new RunnerQueue(this, str);
    }

    public final void endTask(final NamedTask task, final long delayNanos) {
        final var queue = task.queue;
        // Only the queue's current active task may be ended.
        if (queue.activeTask != task) {
            MultiFunctionAdapter.throwIllegalState("Check failed.");
            return;
        }

        // The cancelled flag is read and reset together, so a cancel applies to this run only.
        final boolean cancelActiveTask = queue.cancelled;
        queue.cancelled = false;
        queue.activeTask = null;
        busyQueues.remove(queue);
        // A delay of -1 means no rerun. Otherwise, a queue that is neither cancelled nor shut down
        // gets the task back through finishTask with that delay.
        if (delayNanos != -1L && !cancelActiveTask && !queue.shutdown) {
            queue.finishTask(task, delayNanos, true);
        }

        // No duplicate check is needed here, because nextTask took this queue off the ready list
        // when the task started.
        if (!queue.tasks.isEmpty()) {
            readyQueues.add(queue);
        }
    }

    /**
     * Runs one task on the current thread, renamed to the task's name meanwhile. The value run
     * returns becomes endTask's delay, where -1 means no rerun.
     */
    public static final void runTask(final TaskRunner2 taskRunner, final NamedTask task) {
        final var currentThread = Thread.currentThread();
        var originalName = currentThread.getName();
        final var taskName = task.value;
        final var newThreadName = taskName;
        currentThread.setName(newThreadName);

        final long nanos;
        try {
            nanos = task.runOnce();
        } catch (Throwable e) {
            synchronized (taskRunner) {
                taskRunner.endTask(task, -1L);
            }

            currentThread.setName(originalName);
            throw e;
        }

        synchronized (taskRunner) {
            taskRunner.endTask(task, nanos);
        }

        currentThread.setName(originalName);
    }
}
