/*
 * Completion callback of a DeferredTask: onComplete runs once the task has a result, an error or is
 * cancelled (immediately when added to a task that is already complete). A thrown checked
 * exception is wrapped in a RuntimeException by the task.
 */
package unnamed;

public interface TaskListener {
    void onComplete(DeferredTask task) throws Exception;
}
