/*
 * Finishes one item's removal animation for an ItemAdapter, using the holder, view, axis offsets
 * and animator fixed at construction. On end, the listener is detached from the animator first.
 * The adapter then handles the holder's removal, drops it from pendingRemovals and dispatches
 * completion, so the holder leaves pending work before finish is reported.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Listener for an item's translation animation. On cancel it resets the
 * translated axes; on end it detaches itself and notifies the adapter.
 */
public final class ViewRemoveListener extends AnimatorListenerAdapter {
    public final ItemAdapter adapter;
    public final LayoutBehavior holder;
    public final int clearX;
    public final View itemView;
    public final int clearY;
    public final ViewPropertyAnimator animator;

    public ViewRemoveListener(ItemAdapter adp, LayoutBehavior vh, int dx, View view, int dy, ViewPropertyAnimator vpa) {
        adapter = adp;
        holder = vh;
        clearX = dx;
        itemView = view;
        clearY = dy;
        animator = vpa;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // A nonzero offset marks an axis as animated, so only that axis is reset.
        if (clearX != 0) {
            itemView.setTranslationX(0f);
        }
        if (clearY != 0) {
            itemView.setTranslationY(0f);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        animator.setListener(null);
        ItemAdapter adp = adapter;
        LayoutBehavior vh = holder;
        adp.onRemoved(vh);
        adp.pendingRemovals.remove(vh);
        adp.dispatchFinished();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Only a null check on the adapter.
        adapter.getClass();
    }
}
