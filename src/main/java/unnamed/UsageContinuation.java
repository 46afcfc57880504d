/*
 * Stores the resumed result and re-enters PinnedState.awaitPinned, passing itself as the
 * continuation.
 */
package unnamed;

import android.content.Context;

public final class UsageContinuation extends ContinuationImpl2 {
    public final PinnedState owner;
    public Context appContext;
    public Object result;
    public int labelBits;

    public UsageContinuation(PinnedState owner, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of labelBits and keeps the other bits as they are.
        this.labelBits |= Integer.MIN_VALUE;
        return owner.awaitPinned(null, this);
    }
}
