/*
 * Cancellation callback that passes the cause to the wrapped function at most once, even when
 * onCancelled runs repeatedly or on several threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class InvokeOnceHandler extends CancelCallback {
    private volatile int _invoked$volatile;
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler.class, "_invoked$volatile");

    public final ThrowableReferenceFunction function;

    public InvokeOnceHandler(ThrowableReferenceFunction function) {
        this.function = function;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void onCancelled(Throwable cause) {
        // Only the first caller wins the 0-to-1 swap, and the flag is never reset.
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            function.invoke(cause);
        }
    }
}
