/*
 * Coroutine bodies chosen by kind. Kind 2 (AdManager.requestAd, in AdScope): decides whether ads
 * may be requested - the SDK initialized and the UMP consent obtained or not required - and tells
 * the request's ConsentListener on the main thread. Other users of this name add their kinds here;
 * a kind without a body fails loudly.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CoroutineTask2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object first;
    public final Object second;
    public final int kind;

    public CoroutineTask2(Object first, Continuation continuation, int kind) {
        this(first, null, continuation, kind);
    }

    public CoroutineTask2(Object first, Object second, Continuation continuation, int kind) {
        super(2, continuation);
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CoroutineTask2(this.first, this.second, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CoroutineTask2) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object state) {
        ResultKt.throwOnFailure(state);
        switch (this.kind) {
            case 2: {
                ScopeOwner request = (ScopeOwner) this.first;
                ConsentListener listener = (ConsentListener) request.listener;
                boolean granted;
                try {
                    granted = request.initialized && NetworkUtil.isConsentObtained();
                } catch (Throwable t) {
                    granted = false;
                }
                final boolean answer = granted;
                UiThread.runOnMainThread(() -> listener.onConsentResult(answer));
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("CoroutineTask2 kind " + this.kind + " has no body");
        }
    }
}
