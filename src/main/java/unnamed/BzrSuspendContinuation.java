/*
 * Keeps the paused state of UsageStatsHelper.processSuspend. On resume it stores the incoming
 * result, flags label as resumed and calls processSuspend again with a null argument and itself as
 * the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BzrSuspendContinuation extends ContinuationImpl {
    public FactoryProvider owner;
    public int label;
    public Object result;
    public final UsageStatsHelper helper;

    public BzrSuspendContinuation(UsageStatsHelper helper, Continuation completion) {
        super(completion);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.helper.processSuspend(null, this);
    }
}
