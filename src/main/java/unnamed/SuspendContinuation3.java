/*
 * Continuation for SuspendFunction3.runSuspend: on resumption it stores the outcome, sets the sign
 * bit of label and re-enters runSuspend with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SuspendContinuation3 extends ContinuationImpl {
    public final SuspendFunction3 owner;
    public SuspendLambda parent;
    public InputMode context;
    public Object result;
    public int label;

    public SuspendContinuation3(SuspendFunction3 owner, Continuation parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runSuspend(null, null, this);
    }
}
