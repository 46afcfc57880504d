/*
 * Wraps one suspendable task that loads note text for a name and a duration. create binds a fresh
 * copy to a new completion, invoke starts that copy, and invokeSuspend rethrows any Failure passed
 * in before it calls UsageReportHelper.loadNoteText.
 */
package unnamed;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SuspendTaskLambda extends AritySuspendLambda implements Function2<Object, Object, Object> {
	public final String name;
	public final long durationMs;

	public SuspendTaskLambda(String name, long durationMs, Continuation completion) {
		super(2, completion);
		this.name = name;
		this.durationMs = durationMs;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new SuspendTaskLambda(this.name, this.durationMs, completion);
	}

	@Override
	public final Object invoke(Object context, Object labelObj) {
		return ((SuspendTaskLambda) create((ContextProvider) context, (Continuation) labelObj))
				.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		String name = this.name;
		long durationMs = this.durationMs;
		// The duration is passed first and the name second.
		return UsageReportHelper.loadNoteText(durationMs, name);
	}
}
