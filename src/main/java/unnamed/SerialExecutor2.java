/*
 * Runs submitted tasks one at a time, in submission order, on top of another Executor, using one
 * shared QueueWorker that drains queue. runState and runSequence decide whether a submission must
 * hand the worker to the delegate or can simply be appended.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SerialExecutor2 implements Executor {
    public static final Logger logger = Logger.getLogger(SerialExecutor2.class.getName());
    public long runSequence = 0;
    public int runState = 1;
    public final ArrayDeque queue = new ArrayDeque();
    public final Executor delegate;
    public final QueueWorker workerRunnable = new QueueWorker(this);

    public SerialExecutor2(Executor delegate) {
        InstanceValidator.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final void execute(Runnable task) {
        InstanceValidator.checkNotNull(task);
        long oldRunCount;
        TaskRunnable submittedTask;
        synchronized (this.queue) {
            int state = this.runState;
            // States 3 and 4 only append the raw task and return. States 1 and 2 wrap the task,
            // move to state 2 and submit the worker.
            if (state == 4 || state == 3) {
                this.queue.add(task);
                return;
            }
            oldRunCount = this.runSequence;
            submittedTask = new TaskRunnable(task, (byte) 2);
            this.queue.add(submittedTask);
            this.runState = 2;
        }
        try {
            this.delegate.execute(this.workerRunnable);
        } catch (RuntimeException | Error t) {
            synchronized (this.queue) {
                int state = this.runState;
                // If the delegate refuses the worker, the wrapped task is withdrawn while the
                // state is still 1 or 2. A RejectedExecutionException is swallowed only when the
                // task was no longer there to remove; any other failure is rethrown.
                boolean removed = (state == 1 || state == 2) && this.queue.removeLastOccurrence(submittedTask);
                if (!(t instanceof RejectedExecutionException) || removed) {
                    throw t;
                }
                return;
            }
        }
        // If runSequence is unchanged since submission and the state is still 2, the state moves
        // to 3 so later submissions queue directly without submitting the worker again.
        if (this.runState == 2) {
            synchronized (this.queue) {
                if (this.runSequence == oldRunCount && this.runState == 2) {
                    this.runState = 3;
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.delegate + "}";
    }
}
