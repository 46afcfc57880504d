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

    /** The same key under the name the left-out CoroutineContextHolder copy reads. */
    public static final CoroutineContext.Key KEY = Key;

    private RecoveryFlag() {
    }
}
