/*
 * Wraps one AsyncTask, held in a TaskHolder built with this runner, and exposes its cancel state,
 * its status, and execution on either the serial or the thread-pool executor.
 */
package unnamed;

import android.os.AsyncTask;

public abstract class AsyncTaskRunner extends AppHelper {
    public final TaskHolder holder;

    public final boolean isTaskCancelled() {
        return this.holder.task.isCancelled();
    }

    /**
     * Maps the task status to a number: PENDING gives 1, RUNNING gives 2, and any other status
     * gives 3.
     */
    public final int getTaskState() {
        final TaskHolder holder = this.holder;
        int state = 1;
        switch (holder.task.getStatus()) {
            case PENDING:
                break;
            case RUNNING:
                state = 2;
                break;
            default:
                return 3;
        }
        return state;
    }

    /**
     * An AsyncTask can be executed only once, so only one execute call can be made per runner.
     */
    public final void executeSerial(final Object... params) {
        this.holder.task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, params);
    }

    public final void executeParallel(final Object... params) {
        this.holder.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /** AsyncTask.execute under the runner: the serial executor (EditHuaListFragment's load task). */
    public final void execute(final Object... params) {
        executeSerial(params);
    }

    /** Cancels the wrapped task; true when it was cancelled by this call. */
    public final boolean cancel(final boolean mayInterruptIfRunning) {
        return this.holder.task.cancel(mayInterruptIfRunning);
    }

    public AsyncTaskRunner() {
        this.holder = new TaskHolder(this);
    }

    /** The work, run on the executor; its result goes to bind. */
    public abstract Object doInBackground(Object[] params);
}
