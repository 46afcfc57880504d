/*
 * The visibility threshold BoundsAnimationState's bounds spring uses: Compose's Rect.VisibilityThreshold.
 */
package unnamed;

import androidx.compose.animation.core.VisibilityThresholdsKt;
import androidx.compose.ui.geometry.Rect;

public final class SpringThresholds {
    public static final Rect DEFAULT = VisibilityThresholdsKt.getVisibilityThreshold(Rect.Companion);

    private SpringThresholds() {
    }
}
