package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state that SuspendOperation.invoke keeps across a suspension: the result, two
 * counters, an iterator and a Session. On resumption it stores the result, sets the sign bit of
 * secondLabel only, leaving label and flags unchanged here, and calls invoke again with two nulls
 * and itself.
 */
public final class SuspendingContinuation3 extends ContinuationImpl {
   public int flags;
   public Object result;
   public final SuspendOperation delegate;
   public Object iterator;
   public int label;
   public int secondLabel;
   public Session session;

   public SuspendingContinuation3(SuspendOperation delegate, Continuation completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.secondLabel |= -2147483648;
      return this.delegate.invoke(null, null, this);
   }
}
