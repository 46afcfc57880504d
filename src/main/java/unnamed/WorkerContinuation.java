/*
 * Holds a suspended step of blBaseCoroutineWorker's 驤. On resume it stores the result, sets the
 * sign bit of resultState and calls 驤 again with itself, so the worker continues from that state.
 */
package unnamed;

import com.lorsaza.gphone.base.work.blBaseCoroutineWorker;

public final class WorkerContinuation extends InterceptedContinuation {
	public int resultState;
	public Object result;
	public String key;
	public final blBaseCoroutineWorker worker;

	public WorkerContinuation(final blBaseCoroutineWorker blBaseCoroutineWorker, final InterceptedContinuation completion) {
		super(completion);
		worker = blBaseCoroutineWorker;
	}

	@Override
	public final Object invokeSuspend(final Object $result) {
		result = $result;
		// Flags the state as resumed before re-entering the suspend function.
		resultState |= 0x80000000;
		return worker.驤(this);
	}
}
