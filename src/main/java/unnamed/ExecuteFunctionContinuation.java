/*
 * Continuation for PlatformAppFunctionService.executeFunction. Resuming it stores the result and
 * calls that method again with this object.
 */
package unnamed;

import androidx.appfunctions.service.PlatformAppFunctionService;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteFunctionContinuation extends ContinuationImpl {
   public final PlatformAppFunctionService service;
   public Object result;
   public int labelState;

   public ExecuteFunctionContinuation(PlatformAppFunctionService service, Continuation completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of labelState flags a resumption, which lets executeFunction recognise and
      // reuse this continuation.
      this.labelState |= Integer.MIN_VALUE;
      return this.service.executeFunction(null, this);
   }
}
