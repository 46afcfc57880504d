/*
 * Stand-in for GMS TaskExecutors' internal direct executor (zza) that TaggedRunnable kind 19
 * (continueWithTask's runner) listens on: runs each listener on the calling thread.
 */
package unnamed;

public final class TaskExecutors {
    public static final TaskExecutor executor = Runnable::run;

    private TaskExecutors() {
    }
}
