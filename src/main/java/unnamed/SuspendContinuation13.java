/*
 * Continuation for InfoIconRenderer.loadSuspend; invokeSuspend stores the result, sets label's
 * sign bit and re-enters loadSuspend with itself.
 */
package unnamed;

public final class SuspendContinuation13 extends ContinuationImpl2 {
  public Object result;
  public int label;

  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return InfoIconRenderer.loadSuspend(null, this);
  }

  public SuspendContinuation13(ResumableContinuation2 resumableContinuation2) {
    super(resumableContinuation2);
  }
}
