/*
 * Stand-in for the Google Mobile Ads next-gen SDK's suspend lambda (not served) that AdBannerView
 * .launchRefresh launches with the previous load's job (kind 9): it cancels that earlier load.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AsyncBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CancelReason job;
    public final byte kind;

    public AsyncBlock(CancelReason job, Continuation continuation, byte kind) {
        super(2, continuation);
        this.job = job;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new AsyncBlock(job, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((AsyncBlock) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        job.cancel(null);
        return Unit.INSTANCE;
    }
}
