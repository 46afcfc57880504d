/*
 * Drag callback that lets a SwipeDismissBehavior slide a view sideways and dismiss it.
 * onViewCaptured records the pointer and start position, and clampViewPositionHorizontal keeps
 * movement within the allowed swipe direction. onViewPositionChanged fades the view as it moves,
 * and onViewReleased either settles it back at startX or slides it one full width away and reports
 * the dismissal.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissCallback extends ViewDragHelperCallback {

    /**
     * -1 means no pointer owns the drag; onViewReleased resets it to -1.
     */
    public int activePointerId = -1;
    public int startX;
    public final SwipeDismissBehavior dismissBehavior;
    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        this.dismissBehavior = behavior;
    }

    @Override
    public final int getViewTop(View child, int top) {
        return child.getTop();
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        int i;
        int i2;
        boolean isRtl = child.getLayoutDirection() == 1;
        byte b = dismissBehavior.swipeDirection;
        // Direction 0 allows movement toward the end side, 1 toward the start side, and any other
        // value both. With startX 0, width 100 and left-to-right layout, direction 0 allows a left
        // of 0..100, so -30 clamps to 0 and 150 to 100.
        if (b == 0) {
            if (isRtl) {
                i = startX - child.getWidth();
                i2 = startX;
            } else {
                i = startX;
                i2 = child.getWidth() + i;
            }
        }
        else if (b == 1) {
            if (isRtl) {
                i = startX;
                i2 = child.getWidth() + i;
            } else {
                i = startX - child.getWidth();
                i2 = startX;
            }
        }
        else {
            i = startX - child.getWidth();
            i2 = startX + child.getWidth();
        }
        return Math.min(Math.max(i, left), i2);
    }

    @Override
    public final int getViewWidth(View child) {
        return child.getWidth();
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // A view is captured only when no pointer holds the drag or the same pointer asks again,
        // and the behavior allows dismissing it.
        return (activePointerId == -1 || activePointerId == pointerId) && dismissBehavior.canSwipeDismissView(child);
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        WebMessageBridge listener = dismissBehavior.listener;
        if (listener != null) {
            DelayedOwner owner = ((WindowInsetsHolder) listener.target).owner;
            // Idle (0) resumes the owner, dragging (1) or settling (2) cancels its delayed work,
            // and any other state does nothing.
            if (state != 0) {
                if (!(state != 1 && state != 2)) {
                    MultiTypeHolder.getInstance().cancelDelayed(owner);
                    return;
                }
                return;
            }
            MultiTypeHolder.getInstance().resumeOwner(owner);
        }
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int top) {
        float phase = dismissBehavior.alphaStartSwipeDistance;
        float distance = dismissBehavior.alphaEndSwipeDistance;
        float startAlphaDistance = child.getWidth() * phase;
        float endAlphaDistance = child.getWidth() * distance;
        float distanceX = Math.abs(left - startX);
        // Alpha falls linearly between the two width fractions. With width 200, a start of 0.1 and
        // an end of 0.6 give 20 and 120 px, so a 70 px drag gives 1 - 50/100 = 0.5.
        if (distanceX <= startAlphaDistance) {
            child.setAlpha(1.0F);
        }
        else if (distanceX >= endAlphaDistance) {
            child.setAlpha(0.0F);
        }
        else {
            float calculate = distanceX - startAlphaDistance;
            float fraction = calculate / (endAlphaDistance - startAlphaDistance);
            float clamped = 1.0F - fraction;
            float maxAlpha = Math.max(0.0F, clamped);
            float alpha = Math.min(maxAlpha, 1.0F);
            child.setAlpha(alpha);
        }
    }

    @Override
    public final void onViewReleased(View  child, float xvel, float yvel) {
        activePointerId = -1;
        int childWidth = child.getWidth();
        boolean dismissed = false;
        int targetLeft;
        settle:
        {
            // With direction 2, any nonzero velocity dismisses whatever the distance; with zero
            // velocity the view must have moved at least half its width, rounded, for example 50
            // px of a 100 px view.
            if (xvel != 0.0F) {
                boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                byte direction = dismissBehavior.swipeDirection;
                // a fling only dismisses when it points in an allowed swipe direction
                if (direction != 2 && (direction == 0 ? isRtl ? !(xvel < 0.0F) : !(xvel > 0.0F)
                        : direction != 1 || (isRtl ? !(xvel > 0.0F) : !(xvel < 0.0F)))) {
                    targetLeft = this.startX;
                    break settle;
                }
            } else if (Math.abs(child.getLeft() - this.startX) < Math.round(child.getWidth() * 0.5F)) {
                targetLeft = this.startX;
                break settle;
            }
            // The dismissal target is one width from startX: to the left for negative velocity,
            // otherwise on whichever side the view now sits. With startX 0, width 100, no velocity
            // and left 60, the view settles at 100.
            if (!(xvel < 0.0F)) {
                if (child.getLeft() >= this.startX) {
                    targetLeft = this.startX + childWidth;
                } else {
                    targetLeft = this.startX - childWidth;
                }
            } else {
                targetLeft = this.startX - childWidth;
            }
            dismissed = true;
        }
        // While settling continues, a SwipeSettleRunnable is posted for the next animation frame;
        // if the view is already in place, a dismissal goes to the listener at once.
        if (dismissBehavior.viewDragHelper.settleCapturedViewAt(targetLeft, child.getTop())) {
            child.postOnAnimation(new SwipeSettleRunnable(dismissBehavior, child, dismissed));
            return;
        }
        if (dismissed) {
            WebMessageBridge listener = dismissBehavior.listener;
            if (listener != null) {
                listener.hideView(child);
            }
        }
    }

    @Override
    public final void onViewCaptured(View child, int activePointerId) {
        this.activePointerId = activePointerId;
        this.startX = child.getLeft();
        ViewParent parent = child.getParent();
        if (parent != null) {
            // The behavior's flag is true only while the parent handles this disallow request.
            dismissBehavior.requestingDisallowInterceptTouchEvent = true;
            parent.requestDisallowInterceptTouchEvent(true);
            dismissBehavior.requestingDisallowInterceptTouchEvent = false;
        }
    }
}
