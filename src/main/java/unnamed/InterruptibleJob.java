/*
 * Tracks a job bound to the thread that built it, so that cancel can interrupt that thread. One
 * atomic int moves by compare-and-set from 0 to 1 in complete, or from 0 through 2 to 3 in cancel,
 * which interrupts the owner between those two steps. A complete that races a cancel waits for
 * state 3 and then clears the calling thread's interrupt flag.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class InterruptibleJob extends Callback {
    public static final AtomicIntegerFieldUpdater STATE_UPDATER;
    private volatile int _state$volatile;
    public final Thread ownerThread;
    public cuh cancelHandler;

    public InterruptibleJob(){
        super();
        this.ownerThread = Thread.currentThread();

    }

    public static void throwIllegalState(int state) {
        throw new IllegalStateException(("Illegal state " + state).toString());
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void cancel(Throwable th) {
        // Only the caller that wins the move from 0 acts. States 1, 2 and 3 return quietly, and
        // any other value throws.
        while (true) {
            AtomicIntegerFieldUpdater updater = STATE_UPDATER;
            int state = updater.get(this);
            if (state != 0) {
                if (state != 1) {
                    if (state != 2) {
                        if (state != 3) {
                            throwIllegalState(state);
                            throw null;
                        }
                    }
                }
                return;
            } else if (updater.compareAndSet(this, state, 2)) {
                this.ownerThread.interrupt();
                updater.set(this, 3);
                return;
            }
        }
    }
    public final void complete() {
        // State 2 loops until cancel stores 3, so the interrupt is never cleared before it is
        // delivered. State 1 throws, so a second complete is an error.
        while (true) {
            AtomicIntegerFieldUpdater updater = STATE_UPDATER;
            int state = updater.get(this);
            if (state != 0) {
                if (state != 2) {
                    if (state != 3) {
                        throwIllegalState(state);
                        throw null;
                    }
                    Thread.interrupted();
                    return;
                }
            } else if (updater.compareAndSet(this, state, 1)) {
                // The handler runs only on the move from 0 to 1, never after a cancel.
                cuh handle = this.cancelHandler;
                if (handle != null) {
                    handle.鐼();
                    return;
                }
                return;
            }
        }
    }

    static {
        Class cls = InterruptibleJob.class;
        // Bound to the field by its name string, so renaming that field fails when the class is
        // initialized.
        STATE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(cls, "_state$volatile");
    }
}
