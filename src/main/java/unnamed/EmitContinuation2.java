package unnamed;

public final class EmitContinuation2 extends ContinuationImpl2 {
  public FlowSink continuation;
  public Object result;
  public int label;

  public final EmitCollector flow;

  public EmitContinuation2(EmitCollector flow, ResumableContinuation2 continuation) {
    super(continuation);

    this.flow = flow;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.flow.emit(null, this);
  }
}
