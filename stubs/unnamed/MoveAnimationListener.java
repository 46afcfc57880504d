/*
 * Stand-in for DefaultItemAnimator's move-animation listener (an anonymous class in the library),
 * built by the copied move runnable (TaggedRunnable kind 3): reports the move's start, undoes the
 * translation when cancelled, and on end reports the move finished and drops it from the runner.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class MoveAnimationListener extends AnimatorListenerAdapter {
    private final AnimationRunner runner;
    private final LayoutBehavior holder;
    private final int deltaX;
    private final View view;
    private final int deltaY;
    private final ViewPropertyAnimator animation;

    public MoveAnimationListener(AnimationRunner runner, LayoutBehavior holder, int deltaX, View view, int deltaY,
            ViewPropertyAnimator animation) {
        this.runner = runner;
        this.holder = holder;
        this.deltaX = deltaX;
        this.view = view;
        this.deltaY = deltaY;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        runner.dispatchMoveStarting(holder);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        if (deltaX != 0) {
            view.setTranslationX(0f);
        }
        if (deltaY != 0) {
            view.setTranslationY(0f);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        animation.setListener(null);
        runner.dispatchMoveFinished(holder);
        runner.animations.remove(holder);
        runner.dispatchFinishedWhenDone();
    }
}
