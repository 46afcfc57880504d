/*
 * Coroutine run in the coarse-location warning's lifecycle when the location-permission screen returns
 * (CallbackDispatcher2's default kind, FragmentUtils.show): kind 6 re-checks whether the warning still applies.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.loc.ui.CoarseLocOnlyWarningFrg;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BatUtils extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoarseLocOnlyWarningFrg fragment;
    public final int kind;

    public BatUtils(CoarseLocOnlyWarningFrg fragment, Continuation continuation, int kind) {
        super(2, continuation);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BatUtils(this.fragment, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BatUtils) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object state) {
        ResultKt.throwOnFailure(state);
        if (this.kind == 6) {
            // The permission answer may have changed whether only approximate location is granted.
            this.fragment.updateVisibility();
        }
        return Unit.INSTANCE;
    }
}
