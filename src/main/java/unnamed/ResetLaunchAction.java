/*
 * Coroutine body that resets an owner's frame and starts a DelayedProgressCoroutine with the same
 * start time. invoke copies itself through create on every call, so the captured owner and start
 * time are reused with the new continuation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Resets the owner's frame and launches the delayed progress coroutine
public final class ResetLaunchAction extends SuspendLambda implements Function2 {
	// Holder whose frame is reset
	public final TimeFieldHolder owner;

	// Start time handed to the launched coroutine
	public final long startTime;

	public ResetLaunchAction(
		long startTime,
		TimeFieldHolder owner,
		Continuation continuation
	) {
		super(2, continuation);
		this.owner = owner;
		this.startTime = startTime;
	}

	// Creates new action instance
	@Override
	public final Continuation create(Object value, Continuation continuation) {
		TimeFieldHolder owner = this.owner;
		long startTime = this.startTime;
		return new ResetLaunchAction(startTime, owner, continuation);
	}

	// Executes reset launch action
	@Override
	public final Object invoke(Object scope, Object continuation) {
		ResetLaunchAction action = (ResetLaunchAction) this.create(scope, (Continuation) continuation);
		return action.invokeSuspend(Unit.INSTANCE);
	}

	// Launches delayed progress completion
	@Override
	public final Object invokeSuspend(Object value) {
		ResultUtils.throwOnFailure(value);
		TimeFieldCompanion companion = TimeFieldHolder.instance;
		TimeFieldHolder owner = this.owner;
		// The frame from openFrame has elapsed set to zero and its channel stage set to 1 before
		// the launch.
		TimeFieldHolder.Frame frameHolder = owner.openFrame();
		frameHolder.elapsed = 0;
		frameHolder.channel.setStage(1);
		// Launched in GlobalScope, so the job is bound to no caller's scope and runs past this
		// coroutine.
		CoroutineLauncher.launch(GlobalScope.INSTANCE, null, 0, new DelayedProgressCoroutine(this.startTime, owner, null), 3);
		return Unit.INSTANCE;
	}
}
