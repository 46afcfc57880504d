package unnamed;

public final class ResumeContinuation2 extends ContinuationImpl2 {

    public final SuspendingHandler owner;
    public Object result;
    public int label;

    public ResumeContinuation2(SuspendingHandler owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws SuspendFailure {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.resume(null, null, null, null, null, this);
    }
}
