/*
 * Wraps a ListenableFuture and forwards every future operation, listener registration and toString to it,
 * adding no state or behavior of its own.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.google.common.util.concurrent.ListenableFuture;

public final class ForwardingListenableFuture extends WrapperBase {
    public final ListenableFuture delegate;

    public ForwardingListenableFuture(ListenableFuture delegate) {
        // A null delegate is rejected here, so the forwarding methods never dereference null.
        if (delegate == null) {
            throw new NullPointerException();
        }
        this.delegate = delegate;
    }

    @Override // unnamed.WrapperBase
    public final void addListener(Runnable listener, Executor executor) {
        // When and on which thread the listener runs is decided entirely by the delegate.
        this.delegate.addListener(listener, executor);
    }

    @Override // java.util.concurrent.Future
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The cancel result, and any effect on a running task, come from the delegate.
        return this.delegate.cancel(mayInterruptIfRunning);
    }

    @Override // java.util.concurrent.Future
    public final Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override // java.util.concurrent.Future
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // Timeouts and interruption come straight from the delegate's timed get.
        return this.delegate.get(timeout, unit);
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
