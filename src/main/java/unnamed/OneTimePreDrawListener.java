/*
 * Registers an action to run on a view's next pre-draw through a SinglePreDrawListener, which is
 * given the view, the observer and the action.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public abstract class OneTimePreDrawListener {
    public static final void runOnPreDraw(View view, dh action) {
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // Nothing is registered if the observer is null or no longer alive, and in that case the
        // action never runs.
        if (viewTreeObserver != null) {
            SinglePreDrawListener onPreDrawListener = new SinglePreDrawListener(view, viewTreeObserver, action);
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnPreDrawListener(onPreDrawListener);
            }
        }
    }
}
