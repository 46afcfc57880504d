/*
 * Continuation that stores the state of a suspended runAnimation call on its owner.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationImpl3 extends ContinuationImpl {

   public CloseBlock block;
   public float progress;
   public ScopeRef scope;
   public Object result;
   public int state;
   public final ValueAnimatable this$0;


   public ContinuationImpl3(ValueAnimatable owner, Continuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of state and re-enters runAnimation with this continuation and null
      // arguments.
      this.state |= Integer.MIN_VALUE;
      return this.this$0.runAnimation(null, null, this);
   }
}
