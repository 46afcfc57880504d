/*
 * Keeps the suspended state of CatchFlow.collect, which is the collector, an index and the last
 * resumed value. Resuming records that value and calls collect again, passing this object as its
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectContinuation3 extends ContinuationImpl {
    public FlowCollector collector;

    public int resultFlags;

    public Object result;

    public int index;

    public final CatchFlow flow;

    public FlowCollectContinuation3(CatchFlow catchFlow, Continuation continuation3) {
        super(continuation3);
        this.flow = catchFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as being resumed
        this.resultFlags |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
