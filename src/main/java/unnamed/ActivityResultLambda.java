/*
 * Coroutine run when a setting's system screen returns (CallbackDispatcher2 kind 5, the
 * ActivityResult callback of PrefWnd's CategoryViewHolder(prefWnd, check, onResult) helpers).
 * Kind 9 is TaskSuspendLambda kind 9's body under this name: RESULT_OK (-1) reports true to the
 * helper's onResult, RESULT_CANCELED (0) reports false, any other code reports nothing.
 */
package unnamed;

import androidx.activity.result.ActivityResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActivityResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActivityResult result;
    public final CategoryViewHolder holder;
    public final int kind;

    public ActivityResultLambda(ActivityResult result, CategoryViewHolder holder, Continuation continuation, int kind) {
        super(2, continuation);
        this.result = result;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ActivityResultLambda(this.result, this.holder, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ActivityResultLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object state) {
        // holder.callback is the onResult function; it is read before the failure check, as in
        // TaskSuspendLambda kind 9.
        Function1 callback = (Function1) this.holder.callback;
        ResultKt.throwOnFailure(state);
        int resultCode = this.result.getResultCode();
        if (resultCode == -1) {
            callback.invoke(Boolean.TRUE);
        } else if (resultCode == 0) {
            callback.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
