/*
 * Static factories around the platform WindowInsetsAnimation constructors, plus an empty noop
 * method.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsAnimations {
    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static  void noop() {}

    /**
     * Following the platform constructor's parameter order, insets is the lower bound and insets2
     * the upper bound.
     */
    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }
}
