package unnamed;

public final class SuspendContinuation12 extends ContinuationImpl2 {

    public final AuthRetryStep step;

    public Object result;

    public int label;

    public SuspendContinuation12(AuthRetryStep authRetryStep, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.step = authRetryStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        this.step.run(null, this);
        return SuspendMarker.COROUTINE_SUSPENDED;
    }
}
