/*
 * The spec BoundsAnimationState uses when its spec kind is not the spring: Compose's snap() (jump to the target at once).
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.SnapSpec;

public final class NoAnimation {
    public static final SnapSpec SPEC = AnimationSpecKt.snap(0);

    private NoAnimation() {
    }
}
