/*
 * Keeps the suspended state of FlowOperator.collect between resumptions. On resume it stores the
 * resumed value in result and calls collect again with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation5 extends ContinuationImpl {
    public DispatchingSuspendLambda state;
    public Object result;
    public int label;
    public final FlowOperator flow;

    public CollectContinuation5(FlowOperator flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the continuation as resumed, so collect can tell re-entry
        // from a fresh call.
        this.label |= 0x80000000;
        return this.flow.collect(null, this);
    }
}
