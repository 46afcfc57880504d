/*
 * Keeps suspended state for Flow2.collect. Resuming stores the result, sets the sign bit of label,
 * and calls collect again with a null collector and this continuation.
 */
package unnamed;

public final class FlowCollectContinuation2 extends ContinuationImpl2 {
	public int label;
	public Object result;

	public HolderInfo sharedState;
	public int savedInt;

	public final Flow2 flow;

	public FlowCollectContinuation2(Flow2 var1, ResumableContinuation2 var2) {
		super(var2);
		this.flow = var1;
	}

	@Override
	public final Object invokeSuspend(Object var1) {
		this.result = var1;
		this.label |= Integer.MIN_VALUE;
		return this.flow.collect(null, this);
	}
}
