/*
 * Holds the suspended state of FlowCollector3.collect. invokeSuspend saves the resumed result,
 * sets the sign bit of state, and calls collect again with null arguments and itself as the
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

/**
 * Continuation state for {@link FlowCollector3#collect}.
 */
public final class SuspendingCallback extends ContinuationImpl {
    public SuspendingCallback(FlowCollector3 flow, Continuation continuation) {
        super(continuation);
        owner = flow;
    }

    public int state;
    public final FlowCollector3 owner;
    public Function1 collector;
    public String tag;
    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        return owner.collect(null, null, this);
    }
}
