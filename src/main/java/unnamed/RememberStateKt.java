/*
 * Compose helper that keeps one RememberedState in the composer's slot table. It rebuilds the
 * state only when its inputs change. Class load also sets DefaultHeight to 200 and calls
 * ComposeBridge.PaddingValues with 16 and 8.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Density;

public abstract class RememberStateKt {

    public static final float DefaultHeight;

    static {
        ComposeBridge.PaddingValues(16f, 8f);
        DefaultHeight = 200.0f;
    }

    public static RememberedState rememberState(Composer composer) {

        // 16 dp converted to whole pixels. For example, density 2.625 gives 42.
        int density = Math.round(((Density) composer.consume(CompositionKeys.DENSITY_KEY)).getDensity() * 16f);
        long now = ComposeBridge.windowContainerSize(composer);
        boolean changed = composer.changed(density) | composer.changed(2) | composer.changed(now);
        Object state = composer.rememberedValue();
        // A new state is built when the pixel size, the constant 2 or the window container size
        // changed, or when nothing has been remembered yet. Otherwise the stored instance is
        // reused across recompositions.
        if (changed || state == ComposerSentinels.EMPTY) {
            state = new RememberedState(density, now);
            composer.updateRememberedValue(state);
        }

        return (RememberedState) state;
    }
}
