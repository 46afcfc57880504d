/*
 * Routes Animator lifecycle callbacks to one of several chart targets, chosen by a byte tag fixed
 * at construction, so one listener class serves many animations. Each callback switches on the
 * tag, casts target to the type that tag expects and updates that target's state. Tags with no
 * case in a given callback fall through to the adapter's default behaviour.
 * (Tags 0, 3-8, 10-17 and 19 are R8-merged listeners of library widgets - AppCompat action bar
 * overlay, Material bottom/side sheets, focus ring, expandable transformation, transitions, swipe
 * dismiss, progress drawables - that nothing here constructs; their cases are kept as they were.)
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.focus.FocusRingDrawable;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimatorDispatchListener extends AnimatorListenerAdapter {
    /**
     * Selects the branch in onAnimationEnd: 1 BarChartRenderer, 2 UsageChartRenderer, 9 the
     * indicator of a TaggedHolder3, 18 UsageTimelineChart, 19 the StateListener; any other value
     * runs only the adapter
     * defaults.
     */
    public final byte tag;
    public final Object target;

    public AnimatorDispatchListener(StateListener stateListener, View view) {
        // The view argument is ignored and only the listener is kept, so this constructor always
        // produces tag 19.
        this.tag = 19;
        this.target = stateListener;
    }

    public AnimatorDispatchListener(Object obj, byte b) {
        this.tag = b;
        this.target = obj;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch(this.tag) {
            // Tag 0 resets the overlay layout the same way on cancel as on end, so both fields are
            // cleared however the animation stops.
            case 0:
                ActionBarOverlayLayout overlayLayout = (ActionBarOverlayLayout)this.target;
                androidx.appcompat.widget.ActionBarOverlayAccess.clearTopAnimator(overlayLayout);
                androidx.appcompat.widget.ActionBarOverlayAccess.clearAnimatingForFling(overlayLayout);
                break;
            // Tag 11 sets the drawable's value to 1.0f and then calls invalidateSelf so the next
            // draw uses the new value.
            case 11:
                super.onAnimationCancel(animator);
                FocusRingDrawable drawable = (FocusRingDrawable)this.target;
                com.google.android.material.focus.FocusRingAccess.setInterpolation(drawable, 1.0f);
                drawable.invalidateSelf();
                break;
            // For tag 19, cancel is reported as onDismiss, end as onReset and start as onUpdate.
            case 19:
                ((StateListener)this.target).onDismiss();
                break;
            default:
                super.onAnimationCancel(animator);
        }

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch(this.tag) {
            // Tags 1, 2 and 18 follow one pattern: recompute the final value, apply it, and only
            // then clear the target's animating flag.
            case 1:
                {
                    BarChartRenderer renderer = (BarChartRenderer)this.target;
                    renderer.updateScale(renderer.computeScaleMax());
                    renderer.animating = false;
                    break;
                }
            case 2:
                {
                    UsageChartRenderer renderer = (UsageChartRenderer)this.target;
                    renderer.updateScale(renderer.computeMaxInterval());
                    renderer.animating = false;
                    break;
                }
            case 3:
                {
                    TransitionHost transitionHost = (TransitionHost)this.target;
                    // Iterating over a copy lets a listener add or remove itself inside
                    // onTransitionEnd without causing ConcurrentModificationException on the live
                    // list.
                    Iterator iterator = (new ArrayList(transitionHost.listeners)).iterator();

                    while(iterator.hasNext()) {
                        ((TransitionListener)iterator.next()).onTransitionEnd(transitionHost);
                    }
                    break;
                }
            case 4:
                {
                    BottomSheetBehavior behavior = (BottomSheetBehavior)this.target;
                    com.google.android.material.bottomsheet.BottomSheetAccess.setStateInternal(behavior, 5);
                    // requestLayout runs only when the reference and the object it returns are
                    // both non-null; if either is null, only the state call happens.
                    java.lang.ref.WeakReference sheetRef = com.google.android.material.bottomsheet.BottomSheetAccess.viewRef(behavior);
                    if (sheetRef != null && sheetRef.get() != null) {
                        ((View)sheetRef.get()).requestLayout();
                    }
                    break;
                }
            case 5:
                {
                    ExpandHelper expandHelper = (ExpandHelper)this.target;
                    expandHelper.updateExpansion(expandHelper.computeTargetSize());
                    expandHelper.animating = false;
                    break;
                }
            case 6:
                {
                    FadeHelper fadeHelper = (FadeHelper)this.target;
                    fadeHelper.applyAlpha(fadeHelper.computeAlpha());
                    fadeHelper.animating = false;
                    break;
                }
            case 7:
                {
                    ProgressAnimator progressAnimator = (ProgressAnimator)this.target;
                    // Reset comes before start, and start reruns the same animator, so tag 7 loops
                    // until something stops the animator or detaches this listener.
                    progressAnimator.reset();
                    progressAnimator.animator.start();
                    break;
                }
            case 8:
                com.google.android.material.transformation.TransformationAccess.clearCurrentAnimation((ExpandableTransformationBehavior)this.target);
                break;
            case 9:
                ((IndicatorDrawable)((TaggedHolder3)this.target).secondary).stop();
                break;
            case 10:
                {
                    SwipeState swipeState = (SwipeState)this.target;
                    // End returns the swipe state to phase 0 and drops the animator that
                    // onAnimationStart stored.
                    swipeState.phase = 0;
                    swipeState.runningAnimator = null;
                    break;
                }
            case 13:
                {
                    ScaleShrinkState scaleShrinkTransition = (ScaleShrinkState)this.target;
                    // The translation and the applied scale both finish at 0.
                    scaleShrinkTransition.view.setTranslationY(0.0F);
                    scaleShrinkTransition.applyScale(0.0F);
                    break;
                }
            case 14:
                {
                    SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)this.target;
                    com.google.android.material.sidesheet.SideSheetAccess.setStateInternal(sideSheetBehavior, 5);
                    java.lang.ref.WeakReference sideRef = com.google.android.material.sidesheet.SideSheetAccess.viewRef(sideSheetBehavior);
                    if (sideRef != null && sideRef.get() != null) {
                        ((View)sideRef.get()).requestLayout();
                    }
                    break;
                }
            case 15:
                ((Callback4)this.target).onDismissed();
                // Tag 15 detaches itself after the dismiss callback, so a later run of the same
                // animator does not call onDismissed again.
                animator.removeListener(this);
                break;
            case 16:
                {
                    StateTracker stateTracker = (StateTracker)this.target;
                    stateTracker.applyState(stateTracker.computeState());
                    stateTracker.animating = false;
                    break;
                }
            case 17:
                {
                    AnimatedPositionTarget positionTarget = (AnimatedPositionTarget)this.target;
                    positionTarget.applyPosition(positionTarget.computePosition());
                    positionTarget.animating = false;
                    break;
                }
            case 18:
                ((UsageTimelineChart)this.target).setVisibleSpan(((UsageTimelineChart)this.target).computeVisibleSpan());
                ((UsageTimelineChart)this.target).isFrozen = false;
                break;
            case 19:
                ((StateListener)this.target).onReset();
                break;
            default:
                super.onAnimationEnd(animator);
        }

    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch(this.tag) {
            case 12:
                super.onAnimationRepeat(animator);
                RotatingDrawable rotatingDrawable = (RotatingDrawable)this.target;
                // Advances cyclically through frames.colors: with 3 colors the index runs 0, 1, 2,
                // 0. An empty colors array makes the modulo throw ArithmeticException.
                rotatingDrawable.currentIndex = (rotatingDrawable.currentIndex + 1) % rotatingDrawable.frames.colors.length;
                rotatingDrawable.dirty = true;
                break;
            default:
                super.onAnimationRepeat(animator);
        }

    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch(this.tag) {
            case 3:
                // Start notifies over a copy of the listener list, for the same reason as end.
                Iterator iterator = (new ArrayList(((TransitionHost)this.target).listeners)).iterator();

                while(iterator.hasNext()) {
                    ((TransitionListener)iterator.next()).onTransitionStart((TransitionHost)this.target);
                }
                break;
            case 10:
                SwipeState swipeState = (SwipeState)this.target;
                // Start zeroes the controller offset, enters phase 2 and records the running
                // animator, which onAnimationEnd later clears.
                swipeState.controller.setOffset(0, false);
                swipeState.phase = 2;
                swipeState.runningAnimator = animator;
                break;
            case 19:
                ((StateListener)this.target).onUpdate();
                break;
            default:
                super.onAnimationStart(animator);
        }

    }
}
