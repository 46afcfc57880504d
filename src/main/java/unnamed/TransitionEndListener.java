/*
 * When a transition animation ends, ends the parent's view transition on the view so the parent no
 * longer holds it. It then applies the transition's final visibility if the view is visible or the
 * visibility code is 3, and hands the transition info to the effect's owner. The order matters
 * because visibility is applied only after the parent has released the view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import java.util.Objects;

public final class TransitionEndListener extends AnimatorListenerAdapter {
    public final ViewGroup parent;
    public final TransitionBase transition;
    public final AnimatorTransition transitionInfo;
    public final boolean isVisible;
    public final View view;

    public TransitionEndListener(ViewGroup viewGroup, View view, boolean isVisible, TransitionBase transition, AnimatorTransition transitionInfo) {
        parent = viewGroup;
        this.view = view;
        this.isVisible = isVisible;
        this.transition = transition;
        this.transitionInfo = transitionInfo;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        parent.endViewTransition(view);
        if (isVisible || transition.visibility == 3) {
            MathUtils.applyVisibility(transition.visibility, view, parent);
        }
        ((TransitionBase) transitionInfo.effect.owner).applyTransition(this.transitionInfo);
        if (FragmentManager.isLoggingEnabled(2)) {
            Objects.toString(transition);
        }
    }
}
