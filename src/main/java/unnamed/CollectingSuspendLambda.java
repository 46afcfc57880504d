/*
 * Flow operator node that keeps a FlowTransform owner and collects by suspending on a
 * FlowCollectContinuation through AppHelper.suspendWithDispatcher.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectingSuspendLambda extends OperatorFlow {

    public final FlowTransform owner;

    public CollectingSuspendLambda(FlowTransform owner, UpstreamFlow upstream, CoroutineContext context, int capacity, int bufferMode) {
        super(upstream, context, capacity, bufferMode);
        this.owner = owner;
    }

    @Override
    public final Object collectInternal(FlowCollector collector, Continuation continuation) {
        Object coroutineScope = AppHelper.suspendWithDispatcher(new FlowCollectContinuation(this, collector, null), continuation);
        // The COROUTINE_SUSPENDED sentinel must go back to the caller unchanged so the coroutine
        // resumes later; any other outcome means collection finished and yields UnitResult.
        if (coroutineScope == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutineScope;
        }
        return UnitResult.INSTANCE;
    }

    @Override
    public final Node create(CoroutineContext context, int capacity, int bufferMode) {
        // The copy keeps the same owner and upstream, changing only context, capacity and buffer
        // mode.
        return new CollectingSuspendLambda(this.owner, upstream, context, capacity, bufferMode);
    }
}
