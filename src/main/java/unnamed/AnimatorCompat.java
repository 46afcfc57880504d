/*
 * A view's property animation (androidx ViewPropertyAnimatorCompat) as the copied appcompat
 * action-mode code drives it: alpha, a start/end listener, cancel.
 */
package unnamed;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

public class AnimatorCompat {
    public final ViewPropertyAnimatorCompat animator;

    public AnimatorCompat(ViewPropertyAnimatorCompat animator) {
        this.animator = animator;
    }

    public AnimatorCompat setAlpha(float value) {
        animator.alpha(value);
        return this;
    }

    public AnimatorCompat setListener(ViewPropertyAnimatorListener listener) {
        animator.setListener(listener);
        return this;
    }

    public void cancel() {
        animator.cancel();
    }
}
