/*
 * Continuation for TimeRangeViewModel2.load: on resume it stores the result and re-enters load
 * with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IglContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final TimeRangeViewModel2 owner;

	public IglContinuation(TimeRangeViewModel2 timeRangeViewModel, Continuation interceptedContinuation) {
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
