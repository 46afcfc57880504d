/*
 * Gives a view a circular outline taken from a shared CircleState, with that state's alpha and
 * vertical offset.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class CircleOutlineProvider extends ViewOutlineProvider {
    public final CircleState owner;

    public CircleOutlineProvider(CircleState circleState) {
        this.owner = circleState;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        CircleState circleState = this.owner;
        int[] center = circleState.center;
        // With no center yet, the outline is left untouched.
        if (center == null) {
            return;
        }
        float centerX = center[0];
        float radius = circleState.radius;
        float centerY = center[1];
        // The bounds are the center plus or minus radius, truncated to int. For example, center
        // (50, 40) with radius 10.5 gives (39, 29, 60, 50).
        outline.setOval((int) (centerX - radius), (int) (centerY - radius), (int) (centerX + radius), (int) (centerY + radius));
        // Divides alpha by 255 to get the 0–1 value that Outline takes.
        outline.setAlpha(circleState.alpha / 255.0f);
        outline.offset(0, circleState.yOffset);
    }
}
