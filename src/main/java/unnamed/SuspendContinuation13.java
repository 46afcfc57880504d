/*
 * Continuation for InfoIconRenderer.loadSuspend; invokeSuspend stores the result, sets label's
 * sign bit and re-enters loadSuspend with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation13 extends ContinuationImpl {
  public Object result;
  public int label;

  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return InfoIconRenderer.loadSuspend(null, this);
  }

  public SuspendContinuation13(Continuation resumableContinuation2) {
    super(resumableContinuation2);
  }
}
