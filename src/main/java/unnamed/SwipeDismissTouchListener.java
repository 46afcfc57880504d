/*
 * A gesture exists while velocityTracker and scaleView are both set. ACTION_DOWN sets them only
 * when the touch starts on the side the item can move from. ACTION_MOVE claims the touch from the
 * list once the drag is clearly horizontal and maps the drag onto the three views. ACTION_UP
 * chooses a distance or fling outcome, then finishSwipe either runs animateDismiss or springs the
 * views back, and clears the gesture state. Multi-touch and ACTION_CANCEL spring back.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import java.util.ArrayList;

/**
 * A {@link View.OnTouchListener} for an {@link AbsListView} that lets the user swipe a list item
 * horizontally. The item's scale, alpha and translate views follow the finger and are animated
 * to their final state when the touch is released.
 */
public final class SwipeDismissTouchListener implements View.OnTouchListener
{
    public int touchSlop;
    public int minFlingVelocity;
    public int maxFlingVelocity;
    /**
     * Duration of both the dismiss animation and the spring-back animation.
     */
    public long animationDuration;

    // Transient properties
    public int position;
    public int backWidth;
    public int frontWidth;
    /**
     * True when the item's scale was above 0.3 at touch down: the drag then moves leftward and
     * shrinks the item, otherwise it moves rightward and grows it.
     */
    public boolean reversed;
    public boolean swiping;

    // Values from last action down.
    public float downX;
    public float downY;
    public VelocityTracker velocityTracker;
    public View scaleView;
    public View translateView;
    public View alphaView;
    public int scaleViewId;
    public int translateViewId;
    public int alphaViewId;

    public Rect hitRect;
    public int[] location;

    public AccelerateInterpolator interpolator;
    public ActionCommand2 dismissCallback;
    public AbsListView listView;
    public ArrayList items;
    public int animationCount;
    /**
     * While swipeState holds this value, new touches and drags are ignored.
     */
    private static final int SWIPE_STATE_DISMISSING = 1;
    public int swipeState;
    public boolean locked;

    @SuppressLint("ObjectAnimatorBinding")
    public final void finishSwipe(boolean dismissing) {
        // Without an active gesture this does nothing. Spring-back returns scale and alpha to 1
        // for a reversed item and to 0 otherwise, and returns the translation to 0.
        if ((null != velocityTracker) && (null != scaleView)) {
            if (dismissing)
                animateDismiss(position, reversed, scaleView, alphaView, translateView);
            else {
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(
                    ObjectAnimator.ofFloat(scaleView, View.SCALE_X, scaleView.getScaleX(),
                        reversed ? 1 : 0)).with(
                    ObjectAnimator.ofFloat(alphaView, View.ALPHA, alphaView.getAlpha(),
                        reversed ? 1 : 0)).with(
                    ObjectAnimator.ofFloat(translateView, View.TRANSLATION_X,
                        translateView.getTranslationX(), 0));
                animatorSet.setInterpolator(interpolator);
                animatorSet.setDuration(animationDuration);
                animatorSet.start();
            }
            // The tracker goes back to the pool and must not be touched again; nulling it also
            // marks the gesture as over for ACTION_MOVE and ACTION_UP.
            velocityTracker.recycle();
            velocityTracker = null;

            translateView = null;
            alphaView = null;
            scaleView = null;

            downX = 0;
            downY = 0;
            position = AbsListView.INVALID_POSITION;
            swiping = false;
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    public final void animateDismiss(final int position, final boolean direction,
        final View scaleView, final View alphaView,
        final View translateView)
    {
        ++animationCount;
        // A negative backWidth is refilled from the alpha view's width. A reversed item animates
        // to scale 0, alpha 0 and -backWidth (for example -200 for a 200 px wide alpha view);
        // otherwise it animates to 1, 1 and +backWidth.
        if (backWidth < 0)
            backWidth = alphaView.getWidth();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet
            .play(ObjectAnimator.ofFloat(scaleView, View.SCALE_X, scaleView.getScaleX(),
                    direction ? 0 : 1)).with(
                ObjectAnimator.ofFloat(alphaView, View.ALPHA, alphaView.getAlpha(),
                    direction ? 0 : 1)).with(
                ObjectAnimator.ofFloat(translateView, View.TRANSLATION_X,
                    translateView.getTranslationX(), direction ? -backWidth : backWidth));
        animatorSet.setInterpolator(interpolator);
        animatorSet.setDuration(animationDuration);
        // animationCount was raised before the start, and the listener gets this object and the
        // position.
        animatorSet.addListener(new AnimationEndListener(this, position));
        animatorSet.start();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        final Rect rect = hitRect;
        final int[] loc = location;

        final int slop = touchSlop;

        final AbsListView listView = (AbsListView) view;
        // A second finger springs any swipe back and leaves the event to the list.
        if (motionEvent.getPointerCount() > 1) {
            // Multi-touch event. halt all gesture
            finishSwipe(false);
            return false;
        }

        switch (motionEvent.getActionMasked()) {
        case MotionEvent.ACTION_DOWN: {
            if (locked || (swipeState == SWIPE_STATE_DISMISSING) || !AppUsageSettings.isSwipeStrikethrough())
                return false;

            // Find the views of the touched item
            float downX = motionEvent.getRawX();
            float downY = motionEvent.getRawY();
            // Raw screen coordinates minus the list's screen location give list-relative
            // coordinates, which match the children's hit rects.
            listView.getLocationOnScreen(loc);
            final int listViewX = (int) downX - loc[0];
            final int listViewY = (int) downY - loc[1];
            final int childCount = listView.getChildCount();
            View child = null;
            for (int i = 0; i < childCount; ++i) {
                child = listView.getChildAt(i);
                child.getHitRect(rect);
                if (rect.contains(listViewX, listViewY)) {
                    scaleView = child.findViewById(scaleViewId);
                    translateView = child.findViewById(translateViewId);
                    alphaView = child.findViewById(alphaViewId);
                    break;
                }
            }

            if (child == null || scaleView == null || translateView == null || alphaView == null)
                return false;

            backWidth = alphaView.getWidth();
            frontWidth = child.getWidth();
            reversed = scaleView.getScaleX() > 0.3f;
            this.downX = downX;
            this.downY = downY;

            // Only start a swipe when the touch begins on the side the item can be swiped from.
            float offset = downX - child.getLeft();
            // With frontWidth 900, integer division gives 600 and 300: a non-reversed item must be
            // touched in its left 600 px, and a reversed one to the right of 300 px.
            if ((!reversed && offset < (frontWidth * 2 / 3)) ||
                (reversed && offset > (frontWidth / 3))) {
                position = listView.getPositionForView(child);
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(motionEvent);
                swiping = false;
                // Pivot 0 makes scaling grow and shrink from the item's left edge.
                scaleView.setPivotX(0);
                // Returning false lets the list still handle the down for scrolling and clicks.
                return false;
            }

            // Outside the allowed zone no gesture starts, so later moves and the up see a null
            // scaleView.
            scaleView = null;
            this.downX = this.downY = 0;
            return false;
        }

        case MotionEvent.ACTION_UP: {
            if ((null == velocityTracker) || (null == scaleView))
                break;
            float deltaX = motionEvent.getRawX() - downX;
            float deltaY = motionEvent.getRawY() - downY;
            velocityTracker.addMovement(motionEvent);
            // Velocities are in pixels per second.
            velocityTracker.computeCurrentVelocity(1000);
            float velocityX = Math.abs(velocityTracker.getXVelocity());
            float velocityY = Math.abs(velocityTracker.getYVelocity());
            boolean dismiss = true;
            boolean swipeDismiss = false;
            // Vertical drift must stay under 4×slop. A drag over 30% of frontWidth (over 300 px
            // for a 1000 px item) then decides by its direction. A shorter drag of at least 2×slop
            // counts as a fling when its horizontal speed is within the fling range and beats the
            // vertical speed.
            if (Math.abs(deltaY) < slop * 4) {
                if (Math.abs(deltaX) > frontWidth * 0.3f) {
                    swipeDismiss = deltaX > 0;
                } else if ((Math.abs(deltaX) >= slop * 2) &&
                    (minFlingVelocity <= velocityX) && (velocityX <= maxFlingVelocity) &&
                    (velocityY < velocityX)) {
                    swipeDismiss = velocityTracker.getXVelocity() > 0;
                } else {
                    dismiss = false;
                }
            } else {
                dismiss = false;
            }
            // A swipe in the wrong direction for the item's current state is not applied
            if (dismiss && (reversed ? swipeDismiss : !swipeDismiss)) {
                dismiss = false;
            }
            finishSwipe(dismiss);
            return false;
        }

        case MotionEvent.ACTION_MOVE: {
            if ((null == velocityTracker) || (null == scaleView)) {
                break;
            } else if (locked || (swipeState == SWIPE_STATE_DISMISSING)) {
                return false;
            }
            float deltaX = motionEvent.getRawX() - downX;
            float deltaY = motionEvent.getRawY() - downY;
            // Once swiping, a vertical drift over 4×slop still consumes the event but no longer
            // moves the item.
            if (swiping && (Math.abs(deltaY) > slop * 4)) {
                return true;
            }

            velocityTracker.addMovement(motionEvent);
            // The swipe starts when |deltaX| exceeds slop and is more than twice |deltaY|. The
            // list is then kept from intercepting and is sent a cancel, so it drops its own press
            // or scroll.
            if (!swiping && (Math.abs(deltaX) > slop) && (Math.abs(deltaX) *.5f > Math.abs(deltaY))) {
                swiping = true;
                listView.requestDisallowInterceptTouchEvent(true);
                MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                    (motionEvent.getActionIndex() <<
                    MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                listView.onTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }

            if (!swiping)
                return false;

            // With frontWidth 1000, deltaX 250 gives scale 0.25 and a translation of
            // 0.25×backWidth. For a reversed item, deltaX -250 gives -0.25, so scale and alpha
            // become 0.75 and the translation -0.25×backWidth.
            float scale = deltaX / frontWidth;
            if (reversed) scale = Math.max(-1.0f, Math.min(0.0f, scale));
            else scale = Math.max(0.0f, Math.min(1.0f, scale));

            scaleView.setScaleX(reversed ? scale + 1 : scale);
            alphaView.setAlpha(reversed ? scale + 1 : scale);
            translateView.setTranslationX(scale * backWidth);
            return true;
        }

        case MotionEvent.ACTION_CANCEL: {
            finishSwipe(false);
            return false;
        }

        }
        return false;
    }
}
