/*
 * Stand-in for the copied Lottie task (LottieTask's private state, which PriorityRunnable kind 6 reads to
 * notify on the main thread): the result once set, and the success and failure listeners, guarded by
 * this object's lock.
 */
package unnamed;

import com.airbnb.lottie.LottieListener;

import java.util.LinkedHashSet;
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
}
