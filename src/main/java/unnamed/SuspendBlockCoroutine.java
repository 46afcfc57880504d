/*
 * Continuation that runs a two-argument suspend block once. The first resume invokes block with
 * completion as its first argument and this object as the continuation. A later resume returns the
 * result the block delivered. label moves from 0 to 1 to 2, and any resume after the second throws
 * an illegal-state error.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class SuspendBlockCoroutine extends ContinuationImpl {

    public int label;
    public final Function2 block;
    public final Continuation completion;

    public SuspendBlockCoroutine(Continuation continuation, Continuation continuation3, Function2 function2) {
        super(continuation);
        this.block = function2;
        this.completion = continuation3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.label;
        if (i == 0) {
            this.label = 1;
            ResultKt.throwOnFailure(obj);
            Function2 function2 = this.block;
            CoroutineUtils.checkFunctionType(2, function2);
            // If the block suspends, this returns its suspension marker, and the real result
            // arrives through the label 1 resume below.
            return function2.invoke(this.completion, this);
        }
        if (i != 1) {
            CoroutineError.throwIllegalState("This coroutine had already completed");
            return null;
        }
        this.label = 2;
        ResultKt.throwOnFailure(obj);
        return obj;
    }
}
