/*
 * Continuation for a suspending step of Repository. Each resume stores the result and re-enters
 * Repository.suspendStep with this object as its state.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendLambdaContinuation extends ContinuationImpl {
	public final Repository owner;
	public int label;
	public Object result;
	public CoroutineJob parentContinuation;

	public SuspendLambdaContinuation(Repository suspendLambda, Continuation continuation) {
		super(continuation);
		this.owner = suspendLambda;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Sets the sign bit of label, which marks the call as a resume rather than a first entry.
		this.label |= Integer.MIN_VALUE;
		return this.owner.suspendStep(this);
	}

}
