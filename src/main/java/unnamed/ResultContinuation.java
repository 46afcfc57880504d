/*
 * Holds the owner's suspended resume state, keeping locals in fields across suspension.
 * invokeSuspend stores the incoming result, sets the label's sign bit, then re-enters the owner's
 * resume with this object.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
   public int label;

   public Map cache;

   public ResultHolder holder;

   public Iterator iterator;

   public Map map;

   public final ResultOwner owner;

   public Object outcome;

   public Object result;

   public ResultContinuation(ResultOwner owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.resume(this);
   }
}
