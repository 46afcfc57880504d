package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Continuation state for a suspended collect on EventPublisher. The L$ fields keep locals across
 * suspension, label records the resume point, and result holds the value it resumes with.
 */
public final class EventPublisherCollectContinuation extends ContinuationImpl {
    public FlowCollector L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public final EventPublisher this$0;
    public int label;
    public Object result;

    public EventPublisherCollectContinuation(final EventPublisher this$0, final Continuation resumableContinuation2) {
        super(resumableContinuation2);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label marks a resumption, so collect reuses this continuation
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
