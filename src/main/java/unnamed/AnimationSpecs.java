package unnamed;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.SpringSpec;

public abstract class AnimationSpecs {
    public static final SpringSpec SPRING_SPEC;

    /** The spec a BoundsAnimationState (bounds animation) starts with: the same no-bounce spring of stiffness 400. */
    public static final SpringSpec DEFAULT = AnimationSpecKt.spring(1.0f, 400.0f, null);

    static {
        // Default damping ratio (1, no bounce), stiffness 400.
        SPRING_SPEC = AnimationSpecKt.spring(1.0f, 400.0f, ThemeDefaults2.DEFAULT_COLOR);
    }

    /**
     * spring(dampingRatio, stiffness, visibilityThreshold) with Kotlin's default mask (1 = default
     * damping, 2 = default stiffness, 4 = no threshold); the threshold is a packed IntOffset, as the
     * setup screens' slide transitions (ActionLambda3 kind 13) pass it.
     */
    public static SpringSpec spring(float dampingRatio, float stiffness, LongValue threshold, int mask) {
        Object visibility = threshold == null || (mask & 4) != 0 ? null : ComposeBridge.intOffsetBox(threshold.value);
        // Spring.DampingRatioNoBouncy and Spring.StiffnessMedium are the defaults.
        return AnimationSpecKt.spring((mask & 1) != 0 ? 1.0f : dampingRatio, (mask & 2) != 0 ? 1500.0f : stiffness, visibility);
    }
}
