package unnamed;

public final class ContinuationState4 extends ContinuationImpl2 {
    public Object result;
    public int stateBits;
    public final FlagValues owner;

    public ContinuationState4(FlagValues owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateBits = stateBits | Integer.MIN_VALUE;
        return owner.ensureAlwaysPendingWork(null, this);
    }
}
