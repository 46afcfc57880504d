/*
 * Continuation frame for Flow.collect. On resume it stores the result, sets the sign bit of
 * label, and re-enters flow.collect with itself, so collection continues from the saved state.
 */
package unnamed;

import java.io.Serializable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public FlowCollector continuation;
    public int index;
    public Serializable value;
    public final Flow flow;

    public CollectContinuation(Flow flow, Continuation completion) {
        super(completion);
        this.flow = flow;

    }

    @Override
    public final Object invokeSuspend(Object p1) {
        this.result = p1;
        this.label |= Integer.MIN_VALUE;
        return flow.collect(null, this);
    }

}
