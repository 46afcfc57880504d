/*
 * Stand-in for the copied Lottie task (LottieTask's private state, which PriorityRunnable kind 6 reads to
 * notify on the main thread): the result once set, and the success and failure listeners, guarded by
 * this object's lock. handle is the task's background run (TaskRunnable kind 0): it stores what the callable
 * returns, or the error it throws, once, and posts PriorityRunnable kind 6 to notify on the main thread.
 */
package unnamed;

import com.airbnb.lottie.LottieListener;

import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.Set;

public final class ResultDispatcher {
    public final Set<LottieListener<Object>> successListeners = new LinkedHashSet<>();
    public final Set<LottieListener<Throwable>> failureListeners = new LinkedHashSet<>();
    public volatile ValueOrError result;

    public synchronized void addListener(LottieListener<Object> listener) {
        successListeners.add(listener);
    }

    public synchronized void addFailureListener(LottieListener<Throwable> listener) {
        failureListeners.add(listener);
    }

    public void handle(Callable<ValueOrError> callable) {
        ValueOrError outcome;
        try {
            outcome = callable.call();
        } catch (Throwable th) {
            outcome = new ValueOrError(th);
        }
        if (result != null) {
            throw new IllegalStateException("A task may only be set once.");
        }
        result = outcome;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new PriorityRunnable(6, this));
    }
}
