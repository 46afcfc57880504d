/*
 * Stand-in for androidx.core's WindowInsetsAnimationCompat.Impl30.getLowerBounds/getHigherBounds
 * (package-private) as Wrapper2 kind 17 (BoundsCompat copy) splits platform animation bounds: the
 * lower/upper bound as androidx.core Insets.
 */
package unnamed;

import android.view.WindowInsetsAnimation;

import androidx.annotation.RequiresApi;
import androidx.core.graphics.Insets;

@RequiresApi(30)
public final class BoundsHelper {
    public static Insets lowerOf(WindowInsetsAnimation.Bounds bounds) {
        return Insets.toCompatInsets(bounds.getLowerBound());
    }

    public static Insets upperOf(WindowInsetsAnimation.Bounds bounds) {
        return Insets.toCompatInsets(bounds.getUpperBound());
    }
}
