/*
 * Flow and value-holder view over a MutableStateFlowImpl, where collection and getValue go
 * straight to the source.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorAdapter implements ValueHolder, Flow2, ResultResolver
{
  public final  MutableStateFlowImpl source;
  private final Job         job;

  public FlowCollectorAdapter(final MutableStateFlowImpl source) {
    this.source = source;
    this.job    = null;
  }

  @Override
  public final Object collect(final FlowCollector collector, final Continuation continuation) {
    this.source.collect(collector, continuation);
    return CoroutineSingletons.COROUTINE_SUSPENDED;
  }

  @Override
  public final Object getValue() {
    return this.source.getValue();
  }

  @Override
  public final Flow2 resolve(final CoroutineContext context, final int capacity, final int onBufferOverflow) {
    // The adapter itself is returned only when onBufferOverflow is 2 and capacity is 0, 1 or -2.
    // For example, capacity 64 or overflow 1 builds a new flow through
    // DateFormats.buildChannelFlow.
    return (((capacity < 0 || capacity >= 2) && capacity != -2) || onBufferOverflow != 2) ? DateFormats.buildChannelFlow(this, context, capacity, onBufferOverflow) : this;
  }
}
