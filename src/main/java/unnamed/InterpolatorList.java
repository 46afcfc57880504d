/*
 * The per-component float animation specs of a vectorized animation spec (Compose's Animations),
 * as MultiTypeHolder's vector-animation role reads them: get(i) is the spec of component i.
 */
package unnamed;

import androidx.compose.animation.core.Animations;
import androidx.compose.animation.core.FloatAnimationSpec;

public interface InterpolatorList {
    Spec get(int index);

    // One component's spec under the names the role calls.
    interface Spec {
        // end velocity (FloatAnimationSpec.getEndVelocity)
        float interpolate(float initialValue, float targetValue, float initialVelocity);

        // duration in nanoseconds (getDurationNanos)
        long computeDuration(float initialValue, float targetValue, float initialVelocity);

        // value at a play time (getValueFromNanos)
        float interpolateValue(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

        // velocity at a play time (getVelocityFromNanos)
        float evaluate(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);
    }

    static InterpolatorList of(Animations animations) {
        return index -> of(animations.get(index));
    }

    static Spec of(FloatAnimationSpec spec) {
        return new Spec() {
            @Override
            public float interpolate(float initialValue, float targetValue, float initialVelocity) {
                return spec.getEndVelocity(initialValue, targetValue, initialVelocity);
            }

            @Override
            public long computeDuration(float initialValue, float targetValue, float initialVelocity) {
                return spec.getDurationNanos(initialValue, targetValue, initialVelocity);
            }

            @Override
            public float interpolateValue(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
                return spec.getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
            }

            @Override
            public float evaluate(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
                return spec.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
            }
        };
    }
}
