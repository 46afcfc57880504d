/*
 * Wraps a Callback2, forwards a result depending on an atomic flag, and treats the wrapper as
 * equal to its delegate.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OneShotCallback implements Callback2 {
    public final Callback2 delegate;
    public final AtomicBoolean fired;

    public OneShotCallback(Callback2 callback2) {
        this.delegate = callback2;
        this.fired = new AtomicBoolean(false);
    }

    @Override
    public final void onResult(Object obj) {
        if (this.fired.compareAndSet(false, true)) {
            this.delegate.onResult(obj);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to another wrapper with the same delegate, or to that bare delegate itself; both
        // checks compare by reference.
        return obj instanceof OneShotCallback ? ((OneShotCallback) obj).delegate == this.delegate : obj instanceof Callback2 && this.delegate == obj;
    }
}
