package unnamed;

import android.content.Context;

public final class ContextContinuation3 extends ContinuationImpl2 {
   public Object result;
   public final PkgDbMaintenance delegate;
   public int continuationState;
   public Context context;

   public ContextContinuation3(PkgDbMaintenance delegate, ContinuationImpl2 completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.continuationState |= -2147483648;
      return this.delegate.runRebuildPkgWork(null, false, this);
   }
}
