/*
 * Coroutine lambda body with three behaviors chosen by kind, each acting on the state object: 0
 * runs a Runnable, 1 refreshes a CursorLiveData, and 2 starts an AdSession worker job. invoke
 * builds a fresh instance through create with the same state and kind, then runs that instance's
 * invokeSuspend with Unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class TaskSuspendLambda2 extends AritySuspendLambda implements Function2<Object, Object, Object> {

    public final int kind;
    public final Object state;

    public TaskSuspendLambda2(Object state, Continuation completion, int kind) {
        // Arity 2 covers the scope and the continuation.
        super(2, completion);
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch(this.kind) {
            case 0 -> {
                return new TaskSuspendLambda2((Runnable)this.state, completion, 0);
            }
            case 1 -> {
                return new TaskSuspendLambda2((CursorLiveData)this.state, completion, 1);
            }
            default -> {
                return new TaskSuspendLambda2((AdSession)this.state, completion, 2);
            }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object unit = Unit.INSTANCE;
        ContextProvider scope = (ContextProvider)p1;
        Continuation completion = (Continuation)p2;
        switch(this.kind) {
            case 0 -> {
                ((TaskSuspendLambda2)this.create(scope, completion)).invokeSuspend(unit);
                return unit;
            }
            case 1 -> {
                // Only kind 1 returns the body's own result, which is what refresh(true) returned;
                // the other kinds return Unit.
                return ((TaskSuspendLambda2)this.create(scope, completion)).invokeSuspend(unit);
            }
            default -> {
                ((TaskSuspendLambda2)this.create(scope, completion)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object unit = Unit.INSTANCE;
        switch(this.kind) {
            case 0 -> {
                // Rethrows, before any work is done, if the coroutine was resumed with a failure.
                ResultKt.throwOnFailure(result);
                ((Runnable)this.state).run();
                return unit;
            }
            case 1 -> {
                ResultKt.throwOnFailure(result);
                return ((CursorLiveData)this.state).refresh(true);
            }
            default -> {
                ResultKt.throwOnFailure(result);
                AdSession session = (AdSession)this.state;
                kotlinx.coroutines.Job job = session.job;
                // Launches only when no job exists or the previous one is no longer active, so
                // this path never starts a second job while one is still running.
                if (job == null || !job.isActive()) {
                    session.job = CoroutineLauncher.launch(session.scope, CoroutineDispatchers.worker, 0, new CoroutineTask2(session, null, 27), 2);
                }

                return unit;
            }
        }
    }
}
