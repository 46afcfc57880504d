/*
 * A one-shot task whose callable runs either at once on the calling thread or on a shared cached
 * thread pool. Its TaskResult holds either the value or the caught error, and is stored once
 * through setResult, which then posts a notification to the main thread. A listener added after
 * completion is called at once with the value or error, and is also kept in an ordered set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadedTask {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public final LinkedHashSet<TaskListener> successListeners = new LinkedHashSet<>(1);
    public final LinkedHashSet<TaskListener> failureListeners = new LinkedHashSet<>(1);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile TaskResult result = null;

    public ThreadedTask(Callable callable, boolean z) {
        // With z true, the callable runs synchronously inside the constructor, so the result is
        // set before the constructor returns.
        if (z) {
            try {
                setResult((TaskResult) callable.call());
                return;
            } catch (Throwable th) {
                // A throwing callable still completes the task, with the Throwable wrapped as the
                // error.
                setResult(new TaskResult(th));
                return;
            }
        }
        EXECUTOR.execute(new TaskRunnable(this, callable, (byte) 0));
    }

    /**
     * The background half of the constructor (TaskRunnable kind 0 on EXECUTOR): runs callable and
     * stores what it returns, or the error it throws, as the result.
     */
    public final void handle(Callable callable) {
        TaskResult taskResult;
        try {
            taskResult = (TaskResult) callable.call();
        } catch (Throwable th) {
            taskResult = new TaskResult(th);
        }
        setResult(taskResult);
    }

    public final void setResult(TaskResult taskResult) {
        // A second result is logged and dropped, and the first one stays.
        if (this.result != null) {
            Logger2.error("A task may only be set once.");
        } else {
            this.result = taskResult;
            // Only a first result posts LayoutPostRunnable kind 15 to the main looper.
            this.handler.post(new LayoutPostRunnable(this, (byte) 15));
        }
    }

    public final synchronized void addOnSuccessListener(TaskListener taskListener) {
        // A listener registered after success receives the value immediately, on the registering
        // thread.
        if (!(this.result == null || this.result.value == null)) {
            taskListener.onResult(this.result.value);
        }
        this.successListeners.add(taskListener);
    }

    public final synchronized void addOnFailureListener(TaskListener taskListener) {
        // A listener registered after failure receives the error immediately, on the registering
        // thread.
        if (!(this.result == null || this.result.error == null)) {
            taskListener.onResult(this.result.error);
        }
        this.failureListeners.add(taskListener);
    }

}
