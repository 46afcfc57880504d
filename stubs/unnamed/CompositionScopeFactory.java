/*
 * The remember block of Compose's rememberCoroutineScope() as UiUtils.renderInputRow inlines it: a coroutine scope of
 * the composition (createCompositionCoroutineScope), kept in a CompositionScopeCanceller that cancels it when forgotten.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.coroutines.EmptyCoroutineContext;

public final class CompositionScopeFactory {
    private CompositionScopeFactory() {
    }

    public static CompositionScopeCanceller create(Composer composer) {
        return new CompositionScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer));
    }
}
