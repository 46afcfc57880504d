/*
 * Static helpers for view animation math: linear interpolation, clamped interpolation over a
 * window of progress, a view's rectangle in window coordinates, and an ancestor lookup by id.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

public abstract class ViewGeometry {
    public static float lerp(float start, float end, float progress) {
        return MiscHelpers.scaleAndOffset(end, start, progress, start);
    }

    public static RectF getViewBoundsInWindow(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        return new RectF(x, (float) y, x + view.getWidth(), y + view.getHeight());
    }

    /**
     * Progress below initialProgress gives start, above transitionProgress gives end, and in
     * between it is rescaled to 0..1. For example, a window of 0.2 to 0.6 with progress 0.4
     * interpolates at 0.5. With useInternalMapping, progress outside 0..1 ignores the window and
     * extrapolates.
     */
    public static float interpolateClamped(float start, float end, float initialProgress,
                                           float transitionProgress, float progress, boolean useInternalMapping) {
        if (useInternalMapping && (progress < 0.0f || progress > 1.0f)) {
            return lerp(start, end, progress);
        }
        if (progress < initialProgress) {
            return start;
        }
        if (progress > transitionProgress) {
            return end;
        }
        return lerp(start, end, (progress - initialProgress) / (transitionProgress - initialProgress));
    }

    public static View findAncestorById(View view, int ancestorId) {
        // The resource name is looked up before the walk so the error message can name the id.
        // This lookup throws for an id that has no resource.
        String viewIdName = view.getResources().getResourceName(ancestorId);
        while (view != null) {
            if (view.getId() == ancestorId) {
                return view;
            } else {
                ViewParent parent = view.getParent();
                // The walk ends at the first parent that is not a View, such as the view root.
                view = parent instanceof View ? (View) parent : null;
            }
        }
        throw new IllegalArgumentException(StringUtils3.concat(viewIdName, " is not a valid ancestor"));
    }

    /**
     * Follows the same window rule as interpolateClamped, with the result truncated toward zero by
     * the int cast.
     */
    public static int lerpInt(float start, float end, float progress, int initialValue,
                              int transitionValue) {
        if (progress < start) {
            return initialValue;
        } else if (progress > end) {
            return transitionValue;
        } else {
            return (int) lerp((float) initialValue, (float) transitionValue,
                    (progress - start) / (end - start));
        }
    }

    public static final RectF tempRect = new RectF();
}
