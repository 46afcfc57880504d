/*
 * The marker a suspending call returns when it suspended instead of finishing
 * (kotlin.coroutines.intrinsics COROUTINE_SUSPENDED, as the decompiled state machines read it).
 */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class SuspendState {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    protected SuspendState() {
    }
}
