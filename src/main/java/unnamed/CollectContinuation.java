/*
 * Continuation frame for Flow2.collect. On resume it stores the result, sets the sign bit of
 * label, and re-enters flow.collect with itself, so collection continues from the saved state.
 */
package unnamed;

import java.io.Serializable;

public final class CollectContinuation extends ContinuationImpl2 {

    public int label;
    public Object result;
    public FlowCollector continuation;
    public int index;
    public Serializable value;
    public final Flow2 flow;

    public CollectContinuation(Flow2 flow, ResumableContinuation2 completion) {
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
