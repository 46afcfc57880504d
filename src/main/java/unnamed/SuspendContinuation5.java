/*
 * Holds the resume label and the last result for a suspending call to SuspendFunction.invoke, and
 * re-enters that call when resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendContinuation5 extends ContinuationImpl {
    public final SuspendFunction this$0;
    public int label;
    public Object result;

    public SuspendContinuation5(SuspendFunction anonymousClass1, Continuation Continuation) {
        super(Continuation);
        this.this$0 = anonymousClass1;
    }

    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flags label with its sign bit before passing this same continuation back into invoke.
        this.label |= Integer.MIN_VALUE;
        Object collect = this.this$0.invoke(null, 0, 0L, this);
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        // The suspension marker is passed through as is, while any other value is wrapped in
        // Result2.
        return new Result2(collect);
    }
}
