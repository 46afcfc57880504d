/*
 * Continuation state for AutoEmailUtils.firstMatchingElement, holding the session owner, the flow
 * and the resumed value. When resumed, it calls that method with two nulls and itself.
 */
package unnamed;

public final class FirstMatchContinuation extends ContinuationBase {
    public SessionState owner;
    public int label;
    public Object result;
    public DistinctCollector flow;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AutoEmailUtils.firstMatchingElement(null, null, this);
    }

    public FirstMatchContinuation(SuspendContinuation continuation) {
        super(continuation);
    }
}
