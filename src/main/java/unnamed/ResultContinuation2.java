package unnamed;

public final class ResultContinuation2 extends InterceptedContinuation {
   public Object result;
   public int suspendLabel;

   public ResultContinuation2(Continuation3 continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // The sign bit in the label marks a resumed call, so the body reuses this frame.
      this.suspendLabel |= Integer.MIN_VALUE;
      return CoroutineSuspender.coroutineSuspended(this);
   }
}
