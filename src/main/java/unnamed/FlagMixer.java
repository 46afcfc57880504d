/*
 * Compose's updateChangedFlags under the name restart lambdas (ComposeLambda6, RecomposeLambda) call:
 * the changed bits a recomposed composable passes on.
 */
package unnamed;

public final class FlagMixer {
    private FlagMixer() {
    }

    public static int mix(int changed) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);
    }
}
