/*
 * Stand-in for the GMS task source (TaskCompletionSource's task, zzw) as TaggedRunnable kind 9
 * (Tasks.call's runnable) completes it: trySetResult / trySetCancelled answer false when the task
 * was already complete.
 */
package unnamed;

public interface ErrorContext {
    /** The log tag a worker's failed task is reported under (DispatchRunnable2 kind 1, kotlinx LimitedDispatcher's worker). */
    String tag = "LimitedDispatcher";

    boolean trySetResult(Object result);

    boolean trySetCancelled();
}
