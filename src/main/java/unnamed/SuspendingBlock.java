/*
 * Runs a two-argument suspending block once as a coroutine body, passing the receiver and this
 * object as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class SuspendingBlock extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final BinaryInvoker block;
    public byte label;
    public final Continuation receiver;

    public SuspendingBlock(Continuation completion, Continuation receiver, BinaryInvoker block) {
        super(completion);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte b = this.label;
        if (b == 0) {
            this.label = (byte) 1;
            ResultKt.throwOnFailure(result);
            CommonUtils.checkFunctionArity(2, this.block);
            return this.block.invoke(this.receiver, this);
        } else if (b != 1) {
            ContinuationHelper.throwIllegalState("This coroutine had already completed");
            return null;
        } else {
            this.label = (byte) 2;
            ResultKt.throwOnFailure(result);
            return result;
        }
    }
}
