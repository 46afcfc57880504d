/*
 * The same property animation (AnimatorCompat) under the name PopupShowRunnable uses, where alpha(v)
 * is setAlpha(v).
 */
package unnamed;

import androidx.core.view.ViewPropertyAnimatorCompat;

public final class FadeAnimation extends AnimatorCompat {
    public FadeAnimation(ViewPropertyAnimatorCompat animator) {
        super(animator);
    }

    public FadeAnimation alpha(float value) {
        setAlpha(value);
        return this;
    }
}
