/*
 * Background execution helpers under the name AsyncTasks: execute runs a task on the shared serial
 * background executor (AsyncTask.SERIAL_EXECUTOR), so queued writes keep their order.
 */
package unnamed;

import android.os.AsyncTask;

public final class AsyncTasks {

    private AsyncTasks() {
    }

    public static void execute(Runnable task) {
        AsyncTask.SERIAL_EXECUTOR.execute(task);
    }
}
