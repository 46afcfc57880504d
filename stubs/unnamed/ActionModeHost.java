/*
 * Stand-in for the action-mode state of appcompat's AppCompatDelegateImpl (its package-private fields:
 * the action-mode bar and popup, their fade animation, the sub-decor and the pending panel-menu
 * invalidations), which the copied PopupShowRunnable / PopupAnimationAction work on. Nothing in the
 * tree builds one: appcompat keeps this state itself.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ActionBarContextView;

public abstract class ActionModeHost {
    public ActionModeView actionModeView;
    public PopupWindow actionModePopup;
    /** The running fade of the action-mode bar. */
    public AnimatorCompat fadeAnimator;
    public ViewGroup subDecor;
    public boolean subDecorInstalled;
    public boolean invalidatePosted;
    public int invalidatedFeatures;

    /** Rebuilds the menu of panel featureId. */
    public abstract void invalidatePanelMenu(int featureId);

    /** The action-mode bar; reset drops its current mode (killMode). */
    public static class ActionModeView extends ActionBarContextView {
        public ActionModeView(Context context) {
            super(context);
        }

        public void reset() {
            killMode();
        }
    }
}
