/*
 * Suspend lambda that reports whether the float it was created with is positive.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;

public final class FloatSuspendLambda extends SuspendLambda implements BinaryInvoker {

   public float value;

   public FloatSuspendLambda(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(Object argument, Continuation completion) {
      // Builds a new lambda of arity 2 holding the argument as a float; this instance is never
      // changed.
      FloatSuspendLambda lambda = new FloatSuspendLambda(2, completion);
      lambda.value = ((Number)argument).floatValue();
      return lambda;
   }

   @Override
   public final Object invoke(Object argument, Object completion) {
      float floatValue = ((Number)argument).floatValue();
      // Converts the argument, creates a fresh lambda and runs it at once with Unit.
      return ((FloatSuspendLambda)this.create(floatValue, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed result is thrown here before the check.
      ResultKt.throwOnFailure(result);
      boolean positive;
      // Strictly greater than zero: 0.5 gives true, while 0.0, -0.0 and NaN give false.
      if(this.value > 0.0F) {
         positive = true;
      } else {
         positive = false;
      }

      return positive;
   }
}
