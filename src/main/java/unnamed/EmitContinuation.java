/*
 * Holds the suspension state for the owner's emit call. label and result keep the resume point and
 * the resumed value, and invokeSuspend re-enters emit with this object so it continues where it
 * stopped.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final DispatchingSuspendLambda owner;
    public int label;
    public Object result;
    public EmitTarget continuation;

    public EmitContinuation(DispatchingSuspendLambda reportView, Continuation resumableContinuation2) {
        super(resumableContinuation2);
        this.owner = reportView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the high bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
