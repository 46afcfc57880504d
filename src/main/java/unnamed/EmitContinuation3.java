/*
 * Holds the suspended state of DistinctUntilChangedFlow.emit; on resumption it stores the result,
 * marks label and calls emit again with itself, so emit continues from saved state.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation3 extends ContinuationImpl {
    public Object savedValue;
    public int label;
    public Object result;
    public final DistinctUntilChangedFlow flow;

    public EmitContinuation3(DistinctUntilChangedFlow flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return this.flow.emit(null, this);
    }
}
