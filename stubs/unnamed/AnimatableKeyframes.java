/*
 * Stands in for the Lottie animatable-value role R8 merged into TimePeriodList (Lottie's
 * AnimatablePathValue: isStatic, here isSingle, and createAnimation over its keyframes).
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public interface AnimatableKeyframes {
    boolean isSingle();

    BaseKeyframeAnimation createAnimation();
}
