package unnamed;

/**
 * Holds the state that PrefsCondition.evaluate keeps across a suspension. On resumption it stores
 * the result, sets the sign bit of labelState while keeping its lower bits, and calls evaluate
 * again with null and itself.
 */
public final class SuspendWrapper extends ContinuationImpl2 {
   public Object result;
   public final PrefsCondition owner;
   public int labelState;

   public SuspendWrapper(PrefsCondition owner, ContinuationImpl2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelState |= -2147483648;
      return this.owner.evaluate(null, this);
   }
}
