/*
 * A flow operator that keeps an ActionCallback source alongside the upstream, capacity, overflow
 * and context it passes to OperatorFlow.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class DelegatingFlow extends OperatorFlow {
   public final ActionCallback source;

   public DelegatingFlow(ActionCallback source, DiffCallback upstream, CoroutineCtx context, int capacity, int overflow) {
      super(capacity, overflow, context, upstream);
      this.source = source;
   }

   @Override
   public final Object collectSuspend(FlowCollector collector, Continuation continuation) {
      // Collection runs CollectBlock inside a new scope. A suspension marker is passed back
      // unchanged so the caller suspends; any other outcome completes as Unit.
      Object result = ScopeBuilders.runInScope(new CollectBlock(this, collector, null), continuation);
      return result == CoroutineMarker.COROUTINE_SUSPENDED ? result : UnitResult.INSTANCE;
   }

   @Override
   public final FlowChannelBase copyWith(CoroutineCtx context, int capacity, int overflow) {
      // Changing the context or buffering builds a fresh instance with the same source and
      // upstream instead of altering this one.
      return new DelegatingFlow(this.source, this.upstream, context, capacity, overflow);
   }
}
