/*
 * Suspended state for the owner's two-long resume call. invokeSuspend saves the result, sets the
 * label's sign bit and re-enters resume with zero for both longs.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LongResultContinuation extends ContinuationImpl {
   public int label;

   public final LongOwner owner;

   public Object result;

   public long size;

   public long offset;

   public LongResultContinuation(LongOwner owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.resume(0L, 0L, this);
   }
}
