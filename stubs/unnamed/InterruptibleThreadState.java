/*
 * Stand-in for kotlinx-coroutines' private ThreadState of runInterruptible (Interruptible.kt), which
 * TaskSuspendLambda kind 14 copies: registered as the job's cancelling handler, it interrupts the
 * thread that runs the block when the job is cancelled while the block works (state WORKING 0 ->
 * INTERRUPTING 2 -> INTERRUPTED 3); clearInterrupt() ends the work (FINISHED 1), drops the handler
 * and clears an interrupt that cancellation left behind.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;

public final class InterruptibleThreadState implements Function1<Throwable, Unit> {
    public static final AtomicIntegerFieldUpdater<InterruptibleThreadState> STATE =
            AtomicIntegerFieldUpdater.newUpdater(InterruptibleThreadState.class, "state");
    /** Offset of `state` for the copies that update it through Unsafe (TaskCoroutine kind 21). */
    public static final long STATE_OFFSET = stateOffset();

    public volatile int state;
    public DisposableHandle cancelHandle;
    private final Thread targetThread = Thread.currentThread();

    @Override
    public Unit invoke(Throwable cause) {
        while (true) {
            int current = state;
            if (current != 0) {
                return Unit.INSTANCE;
            }
            if (STATE.compareAndSet(this, 0, 2)) {
                targetThread.interrupt();
                state = 3;
                return Unit.INSTANCE;
            }
        }
    }

    public void clearInterrupt() {
        while (true) {
            int current = state;
            if (current == 0) {
                if (STATE.compareAndSet(this, 0, 1)) {
                    if (cancelHandle != null) {
                        cancelHandle.dispose();
                    }
                    return;
                }
            } else if (current == 3) {
                Thread.interrupted();
                return;
            } else if (current != 2) {
                invalidState(current);
            }
        }
    }

    private static long stateOffset() {
        try {
            return UnsafeAccess.UNSAFE.objectFieldOffset(InterruptibleThreadState.class.getDeclaredField("state"));
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void invalidState(int state) {
        throw new IllegalStateException("Illegal state " + state);
    }
}
