/*
 * Continuation for SuspendFunction.runSuspend that holds the resumed result and the label that
 * tracks progress.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendFunctionContinuation extends ContinuationImpl {
    public final SuspendFunction owner;
    public Object result;
    public int label;

    public SuspendFunctionContinuation(SuspendFunction owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        Object value = SuspendFunction.runSuspend(this.owner, this);
        // The suspension marker passes through unchanged, and any other value is wrapped in
        // Result2.
        return value != CoroutineSingletons.COROUTINE_SUSPENDED ? new Result2(value) : value;
    }
}
