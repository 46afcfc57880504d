/*
 * Animator update listener that writes the current animated value into one field of a shared
 * BarSegment and asks the state's view to redraw on the next animation frame.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class StackedBarAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte switchingField;
    public final BarSegment animState;

    public StackedBarAnimListener(BarSegment animState, byte switchingField) {
        this.switchingField = switchingField;
        this.animState = animState;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // 0 sets fraction from a Float, 1 sets color from an Integer, and any other value sets
        // offset; the animator must produce the matching boxed type or the cast fails.
        switch (this.switchingField) {
            case 0:
                this.animState.fraction = (Float) animator.getAnimatedValue();
                this.animState.view.postInvalidateOnAnimation();
                break;
            case 1:
                this.animState.color = (Integer) animator.getAnimatedValue();
                this.animState.view.postInvalidateOnAnimation();
                break;
            default:
                this.animState.offset = (Float) animator.getAnimatedValue();
                this.animState.view.postInvalidateOnAnimation();
        }
    }
}
