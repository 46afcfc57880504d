/*
 * Variant of the Material HideViewOnScrollBehavior. Nested scrolls that consumed vertical distance
 * are passed to the superclass, and on upward scrolls any animator held in currentAnimator is
 * cancelled first. Scrolls with no vertical consumption are ignored. Layout is delegated to the
 * superclass, and CoordinatorLayout still lays out the child itself.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.HideViewOnScrollBehavior;

public class blHideViewOnScrollBehavior<V extends View> extends HideViewOnScrollBehavior<V> {
    public ViewPropertyAnimator currentAnimator = null;

    public blHideViewOnScrollBehavior() {
    }

    public blHideViewOnScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // When dyConsumed is 0, neither branch runs and the superclass never sees the event.
        if (dyConsumed > 0) {
            // do normal stuffs
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        } else if (dyConsumed < 0) {
            if (null != currentAnimator) {
                currentAnimator.cancel();
                currentAnimator = null;
            }
            // do normal stuffs
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        }
    }

    @Override
    public final boolean onLayoutChild(@NonNull final CoordinatorLayout parent, @NonNull final V child, final int layoutDirection) {
        // The cast relies on the child sitting in a CoordinatorLayout, whose layout params extend
        // MarginLayoutParams.
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

        child.getMeasuredHeight();
        int bottomMargin = layoutParams.bottomMargin;

        super.onLayoutChild(parent, child, layoutDirection);

        // Returning false tells CoordinatorLayout that the behavior did not lay out the child, so
        // it applies its default layout.
        return false;
    }
}
