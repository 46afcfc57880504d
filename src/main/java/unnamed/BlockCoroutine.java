/*
 * Runs a two-argument suspend block once, with a fixed scope as its receiver, as a small state
 * machine. State 0 invokes the block, state 1 returns the value it resumes with, and any later
 * resumption is an error.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class BlockCoroutine extends ContinuationImpl {
    public int state;
    public final Continuation scope;
    public final Function2 block;

    public BlockCoroutine(Continuation continuation, CoroutineContext coroutineContext, Function2 function2, Continuation continuation2) {
        super(continuation, coroutineContext);
        this.block = function2;
        this.scope = continuation2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.state;

        switch (i) {
            case 0:
                // The state is advanced before the call, so a block that suspends resumes into the
                // state-1 branch and is not started again.
                this.state = 1;
                ResultKt.throwOnFailure(obj);
                Function2 function2 = this.block;
                // Checks that the block takes two arguments before the unchecked invoke.
                CoroutineUtils.checkFunctionType(2, function2);
                return function2.invoke(this.scope, this);
            case 1:
                this.state = 2;
                ResultKt.throwOnFailure(obj);
                return obj;
            default:
                CoroutineError.throwIllegalState("This coroutine had already completed");
                return null;
        }
    }
}
