/*
 * The channel flow WorkManager's constraint controllers return from track(): kotlinx callbackFlow
 * over the producer block, run in the given context with the given buffer (capacity -2 = BUFFERED,
 * overflow = BufferOverflow ordinal). ConditionalBase.transform builds it around PackageTask kind 7.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class FeatureFlow implements Flow {
    public final Flow delegate;

    public FeatureFlow(Function2 block, CoroutineContext context, int capacity, int overflow) {
        this.delegate = FlowKt.buffer(FlowKt.flowOn(FlowKt.callbackFlow(block), context), capacity, BufferOverflow.values()[overflow]);
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return delegate.collect(collector, continuation);
    }
}
