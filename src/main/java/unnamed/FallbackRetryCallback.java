/*
 * When an error arrives, tries to resume the waiter after target with the payload. If there is no
 * such waiter or the resume fails, it sends Fault(2) on the request's channel, tries the next
 * waiter once more, and otherwise completes the owner task with a result built from the request
 * and the payload. shouldRetry always returns false.
 */
package unnamed;

public final class FallbackRetryCallback extends ErrorHandlerBase {
    public final ActiveTask owner;
    public final RetryRequest request;
    public final Waiter target;
    public final Object payload;

    public FallbackRetryCallback(ActiveTask activeTask, RetryRequest retryRequest, Waiter waiter, Object obj) {
        this.owner = activeTask;
        this.request = retryRequest;
        this.target = waiter;
        this.payload = obj;
    }

    @Override
    public final boolean shouldRetry() {
        return false;
    }

    @Override
    public final void onError(Throwable th) {
        Waiter waiter = this.target;
        Waiter next = ActiveTask.nextOf(waiter);
        Object obj = this.payload;
        ActiveTask task = this.owner;
        RetryRequest retryRequest = this.request;
        if (next == null || !task.tryResume(retryRequest, next, obj)) {
            retryRequest.channel.send(new Fault(2), 2);
            // The next waiter is read again after the send instead of reusing the earlier value.
            Waiter retryNext = ActiveTask.nextOf(waiter);
            if (retryNext == null || !task.tryResume(retryRequest, retryNext, obj)) {
                task.complete(task.buildResult(retryRequest, obj));
            }
        }
    }
}
