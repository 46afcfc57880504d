/*
 * A resumable frame for `SpannedString2.suspendCall`. `invokeSuspend` stores the incoming result
 * and sets the top bit of `label`, then calls `suspendCall` again with this frame. `holder` and
 * `emitter` are kept on the frame between calls.
 */
package unnamed;

public final class SuspendingContinuation extends CoroutineFrame {
   public Object result;
   public int label;
   public ListenerHolder holder;
   public ThrowingEmitter emitter;

   public SuspendingContinuation(Resumable completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return SpannedString2.suspendCall(null, this);
   }
}
