/*
 * Continuation for hia.鷫: invokeSuspend saves the result, sets the sign bit of label, and then
 * calls hia.鷫 again with this continuation.
 */
package unnamed;

public final class SuspendingContinuation extends azi {
   public Object result;
   public int label;

   public SuspendingContinuation(eyk completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return hia.鷫(null, 0.0F, null, null, this);
   }
}
