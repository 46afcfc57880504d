package unnamed;

public final class SuspendLambdaContinuation extends ContinuationImpl2 {
	public final Repository owner;
	public int label;
	public Object result;
	public CoroutineJob parentContinuation;

	public SuspendLambdaContinuation(Repository suspendLambda, ContinuationImpl2 continuation) {
		super(continuation);
		this.owner = suspendLambda;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.owner.suspendStep(this);
	}

}
