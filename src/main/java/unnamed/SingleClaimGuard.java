/*
 * Claim guard for a MutableStateFlowImpl that admits one holder at a time. tryAcquire succeeds
 * only while token is null, and then stores AdSdkInit.ACQUIRED. onCleanup clears the token and
 * returns UsageDb.emptyItems.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.coroutines.Continuation;

public final class SingleClaimGuard extends ClaimGuard {
    public final AtomicReference token;

    public SingleClaimGuard() {
        this.token = new AtomicReference(null);
    }

    @Override
    public final Continuation[] onCleanup(MutableStateFlowImpl mutableStateFlowImpl) {
        token.set(null);
        return UsageDb.emptyItems;
    }

    @Override
    public final boolean tryAcquire(MutableStateFlowImpl mutableStateFlowImpl) {
        AtomicReference ref = token;
        if (ref.get() != null) {
            return false;
        }
        ref.set(AdSdkInit.ACQUIRED);
        return true;
    }
}
