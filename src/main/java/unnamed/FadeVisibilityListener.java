/*
 * Animator listener that hands visibility from one view to another around a fade. With fadeIn set,
 * it prepares both views when the animation starts; otherwise it settles their final state when
 * the animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeVisibilityListener extends AnimatorListenerAdapter {
    public final boolean fadeIn;
    public final View fromView;
    public final View toView;

    public FadeVisibilityListener(boolean fadeIn, View outView, View inView) {
        this.fadeIn = fadeIn;
        this.fromView = outView;
        this.toView = inView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The fade-out end state leaves fromView INVISIBLE, so it keeps its layout space, and
        // toView fully opaque and VISIBLE.
        if (!this.fadeIn) {
            this.fromView.setVisibility(View.INVISIBLE);
            this.toView.setAlpha(1.0f);
            this.toView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // toView starts transparent and hidden, so none of it shows until the animation changes
        // its alpha or visibility.
        if (this.fadeIn) {
            this.fromView.setVisibility(View.VISIBLE);
            this.toView.setAlpha(0.0f);
            this.toView.setVisibility(View.INVISIBLE);
        }
    }
}
