/*
 * Stands in for the copied TapTargetView (com.getkeepsafe.taptargetview), whose class is lost: the
 * state its expand animation step (ProxyDispatcher2.onRevealProgress) reads and writes. revealPath
 * is the outer circle, center its centre, radius/maxRadius its current and full radius, size/baseSize
 * the target circle, scale its pulse, the alphas those of the outer circle, target and text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public class RevealView extends View {
    /** Extra room past the outer circle kept in dirtyRect (TapTargetView's CIRCLE_PADDING). */
    public static final int CIRCLE_PADDING = 40;

    /** The target's look: alphaFraction is the outer circle's alpha as a fraction of 255. */
    public static final class Style {
        public float alphaFraction = 0.96F;
    }

    public final Path revealPath = new Path();
    public final Rect dirtyRect = new Rect();
    public Style style = new Style();
    public int[] center;
    public float maxRadius;
    public float radius;
    public int backgroundAlpha;
    public int foregroundAlpha;
    public int contentAlpha;
    public int baseSize;
    public float size;
    public float scale;
    public ViewOutlineProvider outlineShape;

    public RevealView(Context context) {
        super(context);
    }

    /** Recomputes dirtyRect around the outer circle, clipped to the view (calculateDrawingBounds). */
    public void refreshBounds() {
        if (center == null) {
            return;
        }
        dirtyRect.left = (int) Math.max(0.0F, center[0] - radius);
        dirtyRect.top = (int) Math.min(0.0F, center[1] - radius);
        dirtyRect.right = (int) Math.min(getWidth(), center[0] + radius + CIRCLE_PADDING);
        dirtyRect.bottom = (int) Math.min(getHeight(), center[1] + radius + CIRCLE_PADDING);
    }
}
