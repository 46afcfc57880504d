/*
 * Flow that hands collection straight to its SharedFlowCore delegate. resolve wraps this flow in a
 * channel flow built by DateFormats.buildChannelFlow with the requested context, capacity and
 * overflow values.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;

/** Flow that forwards collection to a delegate flow. */
public final class CollectorAdapter implements SourceFlow, Flow2, FlowMarker {
    private final Job job;
    public final SharedFlowCore delegate;

    public CollectorAdapter(SharedFlowCore delegate, ConstraintTracker job) {
        this.delegate = delegate;
        this.job = job;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        this.delegate.collect(collector, continuation);
        // The suspended marker is returned whatever the delegate's collect call returned.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public final Flow2 resolve(CoroutineContext context, int capacity, int overflow) {
        return DateFormats.buildChannelFlow(this, context, capacity, overflow);
    }
}
