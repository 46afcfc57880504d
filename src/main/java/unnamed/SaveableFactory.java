/*
 * Compose effect handlers under the names the decompiled composables call (androidx.compose.runtime.EffectsKt):
 * rememberEffect = SideEffect, DisposableEffect = DisposableEffect(key1, key2, effect), store = LaunchedEffect(key1, key2,
 * block), runEffect = LaunchedEffect(key, block). Callers pass their composer; the changed bits are 0 as in the
 * compiled calls. create = the value rememberCoroutineScope() remembers (its coroutineScope is the scope). Members of
 * other roles under this name (remember) are not here.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SaveableFactory {
    private SaveableFactory() {
    }

    /** SideEffect(effect): runs after every successful recomposition (SubcomposeLayout's forceRecomposeChildren). */
    public static void rememberEffect(Function0 effect, Composer composer) {
        EffectsKt.SideEffect(effect, composer, 0);
    }

    /** DisposableEffect(key1, key2, effect): effect is a Function1 on DisposableEffectScope returning its result. */
    public static void DisposableEffect(Object key1, Object key2, Object effect, Composer composer) {
        EffectsKt.DisposableEffect(key1, key2, (Function1) effect, composer, 0);
    }

    /** LaunchedEffect(key1, key2, block): block is a suspend (CoroutineScope) -> Unit as a Function2. */
    public static void store(Object key1, Object key2, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    /** LaunchedEffect(key, block). */
    public static void runEffect(Function2 block, Composer composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** store under the name CommonUtils2.rememberStateHolder calls (produceState's LaunchedEffect(key1, key2)). */
    public static void registerEffect(Object key1, Object key2, Function2 block, Composer composer) {
        store(key1, key2, block, composer);
    }

    /** runEffect under the name CommonUtils2.rememberEffect calls (produceState's LaunchedEffect(key)). */
    public static void registerEffectOnce(Function2 block, Composer composer, Object key) {
        runEffect(block, composer, key);
    }

    /** The slot value of rememberCoroutineScope(): a canceller holding a scope bound to this composition. */
    public static androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller create(Composer composer) {
        return new androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller(
                EffectsKt.createCompositionCoroutineScope(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer));
    }

    /** The same slot value under the name DispatchLambda calls. */
    public static androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller remember(Composer composer) {
        return create(composer);
    }

    /** A coroutine scope bound to this composition (BubbleSettingsComposable keeps it in its slot for the row's setter). */
    public static kotlinx.coroutines.CoroutineScope rememberSaveable(Composer composer) {
        return create(composer).getCoroutineScope();
    }
}
