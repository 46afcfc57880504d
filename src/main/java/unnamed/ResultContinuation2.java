/*
 * Coroutine continuation that stores the resumed value, sets the high bit of suspendLabel so the
 * resumed function can tell it is being re-entered, and calls
 * CoroutineSuspender.coroutineSuspended with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation2 extends ContinuationImpl {
   public Object result;
   public int suspendLabel;

   public ResultContinuation2(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.suspendLabel |= Integer.MIN_VALUE;
      return CoroutineSuspender.coroutineSuspended(this);
   }
}
