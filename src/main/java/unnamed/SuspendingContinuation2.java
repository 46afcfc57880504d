/*
 * A resumable frame for owner.awaitFinished. On resumption it stores the result, sets the top bit
 * of label and calls awaitFinished again with itself so it can continue.
 */
package unnamed;

public final class SuspendingContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DensityDelegate2 owner;
    public Object result;
    public int label;

    public SuspendingContinuation2(DensityDelegate2 owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitFinished(this);
    }
}
