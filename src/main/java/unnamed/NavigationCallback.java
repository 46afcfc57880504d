/*
 * Runs small jobs off the main thread. scheduleTask, scheduleCallback and scheduleWithFallback
 * queue on one background thread, so jobs that write the same data (remind times, JSON prefs
 * files, usage state) run one at a time and in order; execute runs on the shared thread pool.
 * If the background thread refuses a job, scheduleWithFallback runs it on the calling thread.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public final class NavigationCallback {
    public static final ExecutorService serial = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "bg-serial");
        thread.setDaemon(true);
        return thread;
    });

    public static void scheduleTask(Runnable task) {
        serial.execute(task);
    }

    public static void scheduleCallback(Runnable task) {
        serial.execute(task);
    }

    public static void scheduleWithFallback(Runnable task) {
        try {
            serial.execute(task);
        } catch (RejectedExecutionException e) {
            task.run();
        }
    }

    public static void execute(Runnable task) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
    }
}
