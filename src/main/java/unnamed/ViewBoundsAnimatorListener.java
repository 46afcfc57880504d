/*
 * Extends AnimatorListenerAdapter and keeps every callback as the adapter's no-op, while holding a
 * ViewLayoutState given at construction.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;

public final class ViewBoundsAnimatorListener extends AnimatorListenerAdapter {
    private final ViewLayoutState mViewBounds;

    public ViewBoundsAnimatorListener(ViewLayoutState viewBounds) {
        this.mViewBounds = viewBounds;
    }


}
