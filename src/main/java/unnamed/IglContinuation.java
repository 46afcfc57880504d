/*
 * Continuation for TimeRangeViewModel2.load: on resume it stores the result and re-enters load
 * with itself.
 */
package unnamed;

public final class IglContinuation extends InterceptedContinuation {
	public Object result;
	public int label;
	public final TimeRangeViewModel2 owner;

	public IglContinuation(TimeRangeViewModel2 timeRangeViewModel, InterceptedContinuation interceptedContinuation) {
		super(interceptedContinuation);
		this.owner = timeRangeViewModel;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		this.result = object;
		// Setting the top bit of label marks the call as a resumption for load.
		this.label |= Integer.MIN_VALUE;
		return this.owner.load(this);
	}
}
