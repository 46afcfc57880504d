/*
 * Continuation for FilteringFlowCollector.emit: it saves the resumed result, sets the label's top
 * bit and calls emit again, passing itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final FilteringFlowCollector owner;

   public EmitContinuation(FilteringFlowCollector owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
