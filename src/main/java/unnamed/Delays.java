/*
 * Lets hand-written coroutine state machines (Kotlin classes on SuspendLambda, which cannot call a
 * suspend function with an explicit continuation) wait: kotlinx.coroutines' delay with the caller
 * as continuation. Returns COROUTINE_SUSPENDED while waiting, as the library does.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

public final class Delays {
    private Delays() {
    }

    public static Object delay(long timeMillis, Continuation<? super Unit> continuation) {
        return DelayKt.delay(timeMillis, continuation);
    }
}
