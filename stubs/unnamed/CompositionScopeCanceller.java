/*
 * Stand-in for Compose's CompositionScopedCoroutineScopeCanceller (what rememberCoroutineScope remembers): the
 * composition's coroutine scope, cancelled when the composition forgets or abandons it.
 */
package unnamed;

import androidx.compose.runtime.RememberObserver;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class CompositionScopeCanceller implements RememberObserver {
    public final CoroutineScope scope;

    public CompositionScopeCanceller(CoroutineScope scope) {
        this.scope = scope;
    }

    @Override
    public void onRemembered() {
    }

    @Override
    public void onForgotten() {
        CoroutineScopeKt.cancel(scope, null);
    }

    @Override
    public void onAbandoned() {
        CoroutineScopeKt.cancel(scope, null);
    }
}
