/*
 * Stand-in for Compose's spring(dampingRatio, stiffness, visibilityThreshold) with Kotlin's default mask as
 * BoundsAnimationState calls it (1 = default damping ratio 1, 2 = default stiffness 1500).
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.SpringSpec;

public final class AnimationSpecFactory {
    private AnimationSpecFactory() {
    }

    public static SpringSpec spring(float dampingRatio, float stiffness, Object visibilityThreshold, int mask) {
        return AnimationSpecKt.spring((mask & 1) != 0 ? 1.0f : dampingRatio, (mask & 2) != 0 ? 1500.0f : stiffness, visibilityThreshold);
    }
}
