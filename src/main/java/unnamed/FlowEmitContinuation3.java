/*
 * Continuation used by FlowCollector2.emit: when resumed, it stores the result, flags label with
 * its sign bit, and calls emit again with a null value and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation3 extends ContinuationImpl {
    public final FlowCollector2 this$0;
    public int label;
    public Object result;

    public FlowEmitContinuation3( FlowCollector2 anonymousClass1, Continuation Continuation) {
        super(Continuation);
        this.this$0 = anonymousClass1;
    }

    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
