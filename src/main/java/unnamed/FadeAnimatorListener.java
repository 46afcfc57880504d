/*
 * Listener for fade animations run by a ViewPropertyAnimator on an item's view, reporting
 * completion to an AnimationHost. The two constructors differ only in argument order, and that
 * order picks the mode: animator before view gives mode 0, view before animator gives mode 1. Mode
 * 0 restores full alpha at the end and removes the item from activeItems. Mode 1 restores alpha
 * only on cancel and removes the item from pendingItems.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final byte mode;
    public final AnimationHost host;
    public final LayoutBehavior item;
    public final View view;
    public final ViewPropertyAnimator animator;

    public FadeAnimatorListener(AnimationHost host, LayoutBehavior item, ViewPropertyAnimator animator, View view) {
        super();
        this.mode = (byte) 0;
        this.host = host;
        this.item = item;
        this.animator = animator;
        this.view = view;
    }

    /**
     * A cancelled mode-1 fade sets alpha back to 1 so the view is not left partly faded;
     * onAnimationEnd still follows and does the bookkeeping.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 1:
                view.setAlpha(1.0F);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    /**
     * The listener is detached first because the view's ViewPropertyAnimator is reused for later
     * animations, which would otherwise call back here. The host then finishes the item, removes
     * it from the mode's list and dispatches an update.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        byte mode = this.mode;
        LayoutBehavior item = this.item;
        AnimationHost host = this.host;
        ViewPropertyAnimator viewAnimator = this.animator;
        switch (mode) {
            case 0:
                viewAnimator.setListener(null);
                view.setAlpha(1.0F);
                host.finishItem(item);
                host.activeItems.remove(item);
                host.dispatchUpdate();
                return;
            default:
                viewAnimator.setListener(null);
                host.finishItem(item);
                host.pendingItems.remove(item);
                host.dispatchUpdate();
                return;
        }
    }

    /**
     * Does nothing beyond host.getClass(), which throws NullPointerException when host is null.
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                host.getClass();
                return;
            default:
                host.getClass();
                return;
        }
    }

    public FadeAnimatorListener(AnimationHost host, LayoutBehavior item, View view, ViewPropertyAnimator animator) {
        super();
        this.mode = (byte) 1;
        this.host = host;
        this.item = item;
        this.view = view;
        this.animator = animator;
    }
}
