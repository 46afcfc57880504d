/*
 * Compose's LaunchedEffect(key1, key2, block) as the decompiled composables call it with their
 * composer (launched / launchEffect): the block runs in a coroutine of the composition, restarted
 * when a key changes and cancelled when the call leaves the composition. Java, because only Java
 * can call a composable with an explicit composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.EffectsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class Effects {
    private Effects() {
    }

    public static void launched(Object key1, Object key2, Object block, Composer composer, int changed) {
        if (!(block instanceof Function2)) {
            // a one-argument effect (LambdaDispatcher3 kind 6's LambdaDispatcher2 kind 13): DisposableEffect, nothing to dispose
            EffectsKt.DisposableEffect(key1, key2, scope -> {
                ((Function1) block).invoke(null);
                return NO_DISPOSE;
            }, composer, changed);
            return;
        }
        EffectsKt.LaunchedEffect(key1, key2, (Function2) block, composer, changed);
    }

    private static final DisposableEffectResult NO_DISPOSE = () -> {
    };

    public static void launchEffect(Object key1, Object key2, Object block, Composer composer, int changed) {
        EffectsKt.LaunchedEffect(key1, key2, (Function2) block, composer, changed);
    }
}
