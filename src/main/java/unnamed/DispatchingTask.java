/*
 * Suspend lambda hub picked by kind. Kind 3 (DispatchingLambda kind 8 launches it undispatched in a
 * scope) runs its block, a suspend function of no arguments (compiled: Function1 taking the
 * continuation), and completes with Unit once the block has finished.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchingTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte kind;
    public final Object block;
    public int label;

    public DispatchingTask(byte kind, Continuation completion, Object block) {
        super(2, completion);
        this.kind = kind;
        this.block = block;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DispatchingTask(kind, completion, block);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DispatchingTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (kind != 3) {
            throw new IllegalStateException("DispatchingTask kind " + kind);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                if (((Function1) block).invoke(this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
