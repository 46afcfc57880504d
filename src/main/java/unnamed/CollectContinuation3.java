/*
 * Continuation for FlowCollector3.collect: it stores the resumed result, sets the label's sign bit
 * and re-enters collect with null arguments and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation3 extends ContinuationImpl {
   public Object result;
   public boolean savedFlag;
   public int label;
   public final FlowCollector3 owner;

   public CollectContinuation3(FlowCollector3 owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.collect(null, null, this);
   }
}
