/*
 * Stand-in for Compose's launched gesture lambdas (ActionLambda2 launches them): kind 0 = Material 3's tooltip
 * long press (shows the tooltip with user-input priority), kind 18 = a pointer action (runs it).
 */
package unnamed;

import androidx.compose.foundation.MutatePriority;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SuspendingAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object subject;
    public final byte kind;
    public int label;

    public SuspendingAction(Object subject, Continuation continuation, byte kind) {
        super(2, continuation);
        this.subject = subject;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new SuspendingAction(subject, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SuspendingAction) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            Object shown = kind == 18 ? ((ActionSource) subject).run(this) : ((ClickEvent) subject).show(MutatePriority.UserInput, this);
            if (shown == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return shown;
            }
        }
        return Unit.INSTANCE;
    }
}
