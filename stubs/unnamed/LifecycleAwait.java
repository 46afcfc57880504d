/*
 * Door to lifecycle-runtime's suspendWithStateAtLeastUnchecked (withStateAtLeast's suspending part,
 * @PublishedApi) under the name SuspendBlock's copy calls it, on the copy's explicit continuation.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.WithLifecycleStateKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;

public final class LifecycleAwait {
    private LifecycleAwait() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object suspendWithState(Lifecycle lifecycle, Lifecycle.State state, boolean dispatchNeeded,
            CoroutineDispatcher dispatcher, Function0 block, Continuation continuation) {
        return WithLifecycleStateKt.suspendWithStateAtLeastUnchecked(lifecycle, state, dispatchNeeded, dispatcher, block, continuation);
    }
}
