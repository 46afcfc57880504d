/*
 * Continuation object through which WorkUtils.findActiveWorkInfo suspends and later resumes.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelContinuation extends ContinuationImpl {
	public int labelBits;
	public Object result;
	public WorkUtils current;
	public final WorkUtils owner;

	public ChannelContinuation(WorkUtils channels, Continuation continuation) {
		super(continuation);
		this.owner = channels;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Setting the sign bit marks the call as a resumption. The owner is re-entered with null
		// arguments and this continuation, whose fields carry the saved state.
		this.labelBits |= Integer.MIN_VALUE;
		return this.owner.findActiveWorkInfo(null, null, this);
	}
}
