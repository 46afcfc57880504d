package unnamed;

public final class FlowEmitContinuation extends ContinuationImpl2 {
    public final DispatchingSuspendLambda flow;
    public Object result;
    public int label;
    public int resumeFlags;
    public Object savedArg;

    public FlowEmitContinuation(DispatchingSuspendLambda flow, ResumableContinuation2 completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
