/*
 * The settings-page theme composition local (CompositionLocals.AnimationConfigLocal) under the name
 * ComposableLambdaImpl3 kind 5 (the settings group box) reads.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;

public final class AnimationConfigLocal {
    public static final ProvidableCompositionLocal KEY = CompositionLocals.AnimationConfigLocal;

    private AnimationConfigLocal() {
    }
}
