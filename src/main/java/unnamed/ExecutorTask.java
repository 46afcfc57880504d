/*
 * Wraps an ExecutorJob: run hands the job to its own executor, cancel aborts it, and release
 * clears the attachment. Run and cancel read task first, so once release(1) nulls it, both do
 * nothing.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionException;

public final class ExecutorTask extends BaseTask {
    public ExecutorJob task;

    @Override
    public void run() {
        ExecutorJob cancelableTask = this.task;
        if (cancelableTask != null) {
            try {
                cancelableTask.executor.execute(cancelableTask);
            } catch (RejectedExecutionException ex) {
                cancelableTask.handler.reportError(ex);
            }
        }
    }

    @Override
    public void release(int n) {
        if (n == 0) {
            throw null;
        }
        this.attachment = null;
        if (n == 1) {
            this.task = null;
        }
    }

    @Override
    public void cancel() {
        ExecutorJob cancelableTask = this.task;
        if (cancelableTask != null) {
            cancelableTask.abort();
        }
    }

    public ExecutorTask(ExecutorConfig config, boolean cancelCurrent, boolean removePending) {
        super(config, cancelCurrent, removePending);
    }
}
