/*
 * Suspend lambda that builds a new UsageMap, fills it with random data between from and to, and
 * completes without suspending.
 */
package unnamed;

import java.util.Random;

public final class RandomValueCoroutine extends AritySuspendLambda implements Function2 {
    public final long from;
    public final long to;

    public RandomValueCoroutine(final long from, final long to, final Continuation3 continuation3) {
        super(2, continuation3);
        this.from = from;
        this.to = to;
    }

    @Override
    public final Continuation3 create(final Object o, final Continuation3 continuation3) {
        return new RandomValueCoroutine(this.from, this.to, continuation3);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each invocation creates a new instance bound to the given continuation and runs its body
        // immediately with Unit.
        return ((RandomValueCoroutine) this.create((ContextProvider)o, (Continuation3)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // A failed result is rethrown before any map is built.
        ResultKt.throwIfFailure(o);
        final UsageMap usageMap = new UsageMap(0);
        final Random random = AppBase.random;
        usageMap.fillRandom(CoroutineUtils.defaultScope(), this.from, this.to);
        return usageMap;
    }
}
