/*
 * Resumes a suspended ensureAlwaysPendingWork call on its FlagValues owner.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState4 extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final FlagValues owner;

    public ContinuationState4(FlagValues owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of stateBits and keeps the lower bits, then re-enters the owner with a
        // null first argument and this continuation.
        stateBits = stateBits | Integer.MIN_VALUE;
        return owner.ensureAlwaysPendingWork(null, this);
    }
}
