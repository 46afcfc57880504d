package unnamed;

public final class ResumeContinuation3 extends ContinuationImpl2 {
    public SuspendState state;
    public int label;
    public Object result;
    public final ResumableTask owner;

    public ResumeContinuation3(ResumableTask owner, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        this.owner.run(null, this);
        return ecl.COROUTINE_SUSPENDED;
    }
}
