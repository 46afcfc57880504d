package unnamed;

import android.content.Context;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state that PkgDbMaintenance.startRebuild keeps across a suspension: the resumed
 * result, a state counter and a Context. On resumption it stores the result, sets the sign bit of
 * continuationState and calls startRebuild again with null, false and itself.
 */
public final class ContextContinuation3 extends ContinuationImpl {
   public Object result;
   public final PkgDbMaintenance delegate;
   public int continuationState;
   public Context context;

   public ContextContinuation3(PkgDbMaintenance delegate, Continuation completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.continuationState |= -2147483648;
      return this.delegate.startRebuild(null, false, this);
   }
}
