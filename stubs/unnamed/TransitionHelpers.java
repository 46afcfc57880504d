/*
 * Stand-in for the Compose animation internals ExportHelper.AnimatedVisibility calls: bindScope runs the reset block
 * when the transition leaves the composition (a DisposableEffect keyed on it); the enter and exit transitions are
 * used as given, and createModifier adds no enter/exit effect (the stand-in shows and hides the content at once).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

public final class TransitionHelpers {
    private TransitionHelpers() {
    }

    public static void bindScope(TransitionScope transition, Function0 onDispose, Composer composer, int changed) {
        EffectsKt.DisposableEffect(transition, scope -> (DisposableEffectResult) onDispose::invoke, composer, changed & 14);
    }

    public static TargetRange resolveEnterTarget(TransitionScope transition, TargetRange enter, Composer composer, int changed) {
        return enter;
    }

    public static AnimationContext resolveExitContext(TransitionScope transition, AnimationContext exit, Composer composer, int changed) {
        return exit;
    }

    public static Modifier createModifier(TransitionScope transition, TargetRange enter, AnimationContext exit, Object isEnabled,
            Object parent, String label, Composer composer, int changed, int defaults) {
        return Modifier.Companion;
    }
}
