/*
 * Continuation built from a parent continuation and an explicit coroutine context, whose step
 * rethrows a failed result and otherwise returns the value unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.CoroutineContext;
import kotlin.ResultKt;

public final class SuspendResumer2 extends ContinuationImpl {
    public SuspendResumer2(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }
}
