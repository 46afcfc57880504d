/*
 * Continuation for the suspending WorkCoordinator.runWork: resuming stores the result, sets the
 * sign bit of label, then re-enters runWork with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendLambdaContinuation2 extends ContinuationImpl {
	public final WorkCoordinator owner;
	public Object result;
	public int label;
	public WorkCoordinator tuSource;
	public WorkHandle wuSource;

	public SuspendLambdaContinuation2(WorkCoordinator unityTuApp, Continuation sem) {
		super(sem);
		this.owner = unityTuApp;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// The set sign bit marks this call as a resumption rather than a fresh start.
		this.label |= Integer.MIN_VALUE;
		return WorkCoordinator.runWork(this.owner, null, null, null, this);
	}
}
