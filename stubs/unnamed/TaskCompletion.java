/*
 * Stand-in for the Play services Tasks' private task state (com.google.android.gms.tasks' TaskImpl,
 * copied into DelegatingHolder2 kind 24 = TaskCompletionSource.setException): the lock, the
 * completed flag and the exception the copy sets under the lock. notifyListeners hands the outcome
 * to a real TaskCompletionSource, whose task then tells its listeners.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskCompletion {
    public final Object lock = new Object();
    public boolean completed;
    public Exception exception;
    private final TaskCompletionSource<Object> source = new TaskCompletionSource<>();

    /** The task the outcome is published on. */
    public Task<Object> getTask() {
        return source.getTask();
    }

    /** Publishes the stored exception on the task (its listeners run). */
    public void notifyListeners() {
        if (exception != null) {
            source.trySetException(exception);
        }
    }
    /** Completes the task with a result once (ComponentHolder2's current-location listener). */
    public void setResult(Object result) {
        synchronized (lock) {
            if (completed) {
                return;
            }
            completed = true;
        }
        source.trySetResult(result);
    }

    /** Fails the task once (ComponentHolder2.failPending, the location callbacks); later outcomes are ignored. */
    public void setFailure(Exception failure) {
        synchronized (lock) {
            if (completed) {
                return;
            }
            completed = true;
            exception = failure;
            lock.notifyAll();
        }
        notifyListeners();
    }
}
