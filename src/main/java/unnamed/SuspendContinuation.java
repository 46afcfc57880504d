/*
 * Keeps the result and label of LocationHelper.updatePlace across a suspension; when resumed it
 * re-enters updatePlace with null arguments and itself, so that method continues from label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final LocationHelper owner;

   public SuspendContinuation(LocationHelper owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags the continuation as resumed before re-entering the suspend function
      this.label |= Integer.MIN_VALUE;
      return this.owner.updatePlace(null, null, this);
   }
}
