package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Keeps tasks in arrival order and asks the delegate to run runNext once per task added.
 */
public final class SerialExecutor implements Executor {

    public final ArrayDeque<Runnable> tasks;

    /** Guava SequentialExecutor role (TaggedRunnable kind 8, its worker): the queue, the state (1 IDLE,
     * 2 QUEUING, 3 QUEUED, 4 RUNNING), the number of drains and the logger. */
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public int state = 1;
    public long runCount;
    public static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger(SerialExecutor.class.getName());
    public boolean running;
    public final TaskRunner runNext;
    public final TaskExecutor delegate;

    public SerialExecutor(TaskExecutor delegate) {
        super();
        this.runNext = new TaskRunner(13, this);
        this.tasks = new ArrayDeque<>();
        this.delegate = delegate;
    }

    @Override
    public final void execute(Runnable r) {
        synchronized (this.tasks) {
            this.tasks.addLast(r);
            try {
                this.delegate.execute(runNext);
            } catch (RejectedExecutionException e) {
                // A rejected submit removes the task just added, and the exception is passed on
                // to the caller.
                this.tasks.removeLast();
                throw e;
            }

        }
    }

}
