/*
 * Runs a task off the main thread under the name ListenerHandler uses (= NavigationCallback
 * .scheduleWithFallback, what its twin DispatchingCallback calls).
 */
package unnamed;

public final class BackgroundTasks {

    private BackgroundTasks() {
    }

    public static void submit(Runnable task) {
        NavigationCallback.scheduleWithFallback(task);
    }
}
