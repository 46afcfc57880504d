/*
 * Runs a Callable as a FutureTask and, once it completes without being cancelled, passes its
 * result or failure to a ResultCallback as a ValueOrError.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class CallbackFutureTask extends FutureTask {
    public final ResultCallback callback;

    public CallbackFutureTask(ResultCallback callback, Callable callable) {
        super(callable);
        this.callback = callback;
    }

    @Override
    public final void done() {
        ResultCallback callback = this.callback;
        // Cancelled tasks skip the callback entirely; otherwise get() would throw
        // CancellationException, which is not caught here.
        if (isCancelled()) {
            return;
        }
        ValueOrError valueOrError;
        try {
            valueOrError = (ValueOrError) get();
        } catch (InterruptedException e) {
            valueOrError = new ValueOrError(e);
        } catch (ExecutionException e) {
            valueOrError = new ValueOrError(e);
        }
        callback.onResult(valueOrError);
    }
}
