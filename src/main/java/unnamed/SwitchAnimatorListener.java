/*
 * One listener class serves a ProgressAnimator in two roles chosen by kind: kind 1 reacts to
 * animation end, kind 0 to each repeat, and other kinds only forward to the adapter.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** 动画侦听器 */
public final class SwitchAnimatorListener extends AnimatorListenerAdapter {
    public final byte kind;
    public final ProgressAnimator owner;

    public SwitchAnimatorListener(ProgressAnimator switchView, byte kind) {
        this.kind = kind;
        this.owner = switchView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 1: {
                super.onAnimationEnd(animator);
                // On end the owner's animation is cancelled first; then the optional completion
                // callback receives the owner's drawable as an IndicatorDrawable.
                owner.cancelAnimation();
                if (owner.completeCallback != null) {
                    owner.completeCallback.onEnd((IndicatorDrawable) owner.drawable);
                }

                return;
            }
            default: {
                super.onAnimationEnd(animator);
                return;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (kind) {
            case 0: {
                super.onAnimationRepeat(animator);
                // Advances the color index by OFFSETS.length and wraps at the number of spec
                // values; with 4 offsets and 3 values, index 1 becomes 2.
                owner.colorIndex = (owner.colorIndex + ProgressAnimator.OFFSETS.length) % owner.spec.values.length;
                return;
            }
            default: {
                super.onAnimationRepeat(animator);
                return;
            }
        }
    }
}
