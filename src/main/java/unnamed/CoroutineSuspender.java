/*
 * App-wide suspend gate. While it is suspended (set by the bus events MainThreadEventHandler handles,
 * or by enter()), a coroutine that reaches coroutineSuspended waits until resume() (or exit()).
 * isSuspended() reports the flag (ContextTaskCoroutine task 5).
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CoroutineSuspender {
    public static final CoroutineSuspender INSTANCE = new CoroutineSuspender();
    public static final CoroutineSuspender instance = INSTANCE;

    private static volatile boolean suspended;
    private static final List<Continuation<Object>> waiting = new ArrayList<>();

    private CoroutineSuspender() {
    }

    public static boolean isSuspended() {
        return suspended;
    }

    public static void setSuspended(Context context, boolean value) {
        suspended = value;
    }

    /** Lets every coroutine waiting in coroutineSuspended go on (with Unit). */
    public static void resume() {
        List<Continuation<Object>> ready;
        synchronized (waiting) {
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Continuation<Object> c : ready) {
            c.resumeWith(Unit.INSTANCE);
        }
    }

    /** Returns Unit at once when not suspended; else parks the continuation until resume(). */
    @SuppressWarnings("unchecked")
    public static Object coroutineSuspended(Continuation<?> continuation) {
        synchronized (waiting) {
            if (!suspended) {
                return Unit.INSTANCE;
            }
            waiting.add((Continuation<Object>) continuation);
        }
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    /** Suspends the gate. */
    public void enter() {
        suspended = true;
    }

    /** Ends the suspension and releases the waiting coroutines. */
    public void exit() {
        suspended = false;
        resume();
    }
}
