/*
 * Suspension frame for EmitCollector.emit. When resumed, it saves the result, sets the high bit of
 * label and calls emit again with itself, so emit continues from its saved state.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation2 extends ContinuationImpl {
  public FlowSink continuation;
  public Object result;
  public int label;

  public final EmitCollector flow;

  public EmitContinuation2(EmitCollector flow, Continuation continuation) {
    super(continuation);

    this.flow = flow;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit marks this frame as a resumption rather than a fresh call, following
    // the Kotlin coroutine frame convention.
    this.label |= Integer.MIN_VALUE;
    return this.flow.emit(null, this);
  }
}
