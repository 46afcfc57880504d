/*
 * End listener of a view's animation. Kind 0 with (view, 0): a CircleTwoProgressView's progress
 * animation has ended or was cancelled, so the ring forgets it. With (0, layer): a BarLayer's
 * axis animation has ended, so its axis is no longer pending (dirty).
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lorsaza.gphone.uninstaller.widget.CircleTwoProgressView;

public final class AnimatorListenerDispatcher extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public AnimatorListenerDispatcher(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    /** The bar-layer form: (kind, layer). */
    public AnimatorListenerDispatcher(int kind, Object target) {
        this.target = target;
        this.kind = 100 + kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind >= 100) {
            ((BarLayer) target).dirty = false;
            return;
        }
        CircleTwoProgressView view = (CircleTwoProgressView) target;
        if (view.animator == animation) {
            view.animator = null;
        }
    }
}
