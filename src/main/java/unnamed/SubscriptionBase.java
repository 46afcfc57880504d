/*
 * Open coroutine base that passes its context and flag to CoroutineBase and adds AsyncProvider.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public class SubscriptionBase extends CoroutineBase implements AsyncProvider {
    public SubscriptionBase(CoroutineContext coroutineContext, boolean z) {
        super(coroutineContext, z);
    }
}
