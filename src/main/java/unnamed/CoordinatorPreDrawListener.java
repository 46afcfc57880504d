/*
 * Before each frame, tells the CoordinatorLayout that its child views changed so it can update
 * them, then returns true so the draw goes ahead.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Coordinator pre-draw listener.
 */
public final class CoordinatorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final CoordinatorLayout layout;

    public CoordinatorPreDrawListener(CoordinatorLayout my_layout) {
        layout = my_layout;
    }

    @Override
    public boolean onPreDraw() {
        layout.onChildViewsChanged(0);
        return true;
    }
}
