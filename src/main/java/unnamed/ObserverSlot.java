/*
 * The base for one observer registration on an ObservableValue: it holds the owner, the callback,
 * a slot number starting at -1 and an active flag. setActive keeps the owner's activeCount equal
 * to the number of active slots. It fires onActive or onInactive when that count crosses zero,
 * looping until the count stops changing. Subclasses override isReady, canHandle and onReset,
 * whose defaults are true, false and no-op.
 */
package unnamed;

public abstract class ObserverSlot {
    public final ObservableValue owner;
    public final Callback2 handler;
    public int slot;
    public boolean active;

    public ObserverSlot(ObservableValue owner, Callback2 handler) {
        this.owner = owner;
        this.slot = -1;
        this.handler = handler;
    }

    public boolean isReady() {
        return true;
    }

    public boolean canHandle(LifecycleOwner2 owner) {
        return false;
    }

    public void onReset() {
    }

    // Updates the owner's active count and notifies it when it becomes active or inactive.
    public final void setActive(boolean active) {
        // Repeated calls with the same value are ignored, so one slot never moves the count twice.
        if (active != this.active) {
            this.active = active;
            int delta = active ? 1 : -1;
            ObservableValue o = owner;
            int oldCount = o.activeCount;
            int newCount = oldCount + delta;
            o.activeCount = newCount;
            // The dispatching flag keeps a nested setActive, called from onActive or onInactive,
            // out of this loop; the outer loop sees its count change on the next pass instead.
            if (!o.dispatching) {
                o.dispatching = true;
                try {
                    int observerCount = o.activeCount;
                    while (true) {
                        // Example: the count goes 0 to 1, so onActive runs; if that callback
                        // deactivates a slot, the next read is 0, onInactive runs, and the loop
                        // ends once the count stays put.
                        if (oldCount != observerCount) {
                            boolean warnLeak = oldCount > 0 && observerCount == 0;
                            boolean warnHigh = oldCount == 0 && observerCount > 0;
                            oldCount = observerCount;
                            if (warnHigh) {
                                o.onActive();
                            } else if (warnLeak) {
                                o.onInactive();
                            }
                            observerCount = o.activeCount;
                        } else {
                            break;
                        }
                    }
                } finally {
                    o.dispatching = false;
                }
            }
            // Activation is dispatched after the bookkeeping, so the owner already counts this
            // slot; deactivation dispatches nothing.
            if (this.active) {
                o.dispatchActivation(this);
            }
        }
    }
}
