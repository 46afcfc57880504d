/*
 * Suspend lambda of two arguments that calls UsageHistoryUtil.deleteHistoryBefore with the default
 * scope and the stored cutoffTime, and returns the boxed int result. invoke builds a fresh
 * instance bound to the given continuation and runs it with Unit.
 */
package unnamed;

import java.util.Random;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RandomIntContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long cutoffTime;

    public RandomIntContinuation(long j, Continuation continuation) {
        super(2, continuation);
        this.cutoffTime = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RandomIntContinuation(this.cutoffTime, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RandomIntContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in as the resume value before any work is done.
        ResultKt.throwOnFailure(obj);
        Random random = AppBase.random;
        return new Integer(UsageHistoryUtil.deleteHistoryBefore(CoroutineUtils.defaultScope(), this.cutoffTime));
    }
}
