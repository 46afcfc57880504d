/*
 * Continuation for a suspending call in SuspendingHandler. On resumption it stores the result,
 * sets the sign bit of label, and calls owner.resume again with null arguments and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation2 extends ContinuationImpl {

    public final SuspendingHandler owner;
    public Object result;
    public int label;

    public ResumeContinuation2(SuspendingHandler owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws SuspendFailure {
        this.result = result;
        // Setting Integer.MIN_VALUE in label marks this as a resumed call without losing the lower
        // label bits.
        this.label |= Integer.MIN_VALUE;
        return owner.resume(null, null, null, null, null, this);
    }
}
