/*
 * Stand-in for the library's undispatched-coroutine marker element (kotlinx UndispatchedMarker
 * role): a context holding it may have an UndispatchedCoroutine up the caller chain
 * (AppUtils.updateUndispatchedCompletion).
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class RecoveryFlag {
    public static final CoroutineContext.Key Key = new CoroutineContext.Key() {
    };

    private RecoveryFlag() {
    }
}
