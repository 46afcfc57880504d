/*
 * Suspend lambda of two arguments that calls UsageHistoryUtil.deleteHistoryBefore with the default
 * scope and the stored cutoffTime, and returns the boxed int result. invoke builds a fresh
 * instance bound to the given continuation and runs it with Unit.
 */
package unnamed;

import java.util.Random;

public final class RandomIntContinuation extends AritySuspendLambda implements Function2 {
    public final long cutoffTime;

    public RandomIntContinuation(long j, Continuation3 continuation) {
        super(2, continuation);
        this.cutoffTime = j;
    }

    @Override
    public final Continuation3 create(Object obj, Continuation3 continuation) {
        return new RandomIntContinuation(this.cutoffTime, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RandomIntContinuation) create((ContextProvider) obj, (Continuation3) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in as the resume value before any work is done.
        ResultUtils.throwOnFailure(obj);
        Random random = AppBase.random;
        return new Integer(UsageHistoryUtil.deleteHistoryBefore(CoroutineUtils.defaultScope(), this.cutoffTime));
    }
}
