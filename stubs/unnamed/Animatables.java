/*
 * Stand-in for Compose's Animatable(initialValue) factory as the copied RippleNode uses it (its ripple and hover
 * alphas): a real androidx.compose.animation.core.Animatable of Float (visibility threshold 0.01, Compose's default), seen through the AnimationController type
 * the copied code declares.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimatableKt;

public final class Animatables {
    /** An AnimationController whose progress is the Animatable's current value. */
    public static final class FloatAnimatable extends AnimationController {
        public final Animatable animatable;

        FloatAnimatable(Animatable animatable) {
            this.animatable = animatable;
        }

        @Override
        public Object getProgress() {
            return animatable.getValue();
        }
    }

    private Animatables() {
    }

    public static AnimationController create(float initialValue) {
        return new FloatAnimatable(AnimatableKt.Animatable(initialValue, 0.01f));
    }
}
