/*
 * Continuation used by FlowCollector2.emit: when resumed, it stores the result, flags label with
 * its sign bit, and calls emit again with a null value and itself.
 */
package unnamed;

public final class FlowEmitContinuation3 extends ContinuationImpl2 {
    public final FlowCollector2 this$0;
    public int label;
    public Object result;

    public FlowEmitContinuation3( FlowCollector2 anonymousClass1, ResumableContinuation2 Continuation2) {
        super(Continuation2);
        this.this$0 = anonymousClass1;
    }

    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
