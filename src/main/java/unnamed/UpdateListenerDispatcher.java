/*
 * Frame listener of a progress animation. Kind 0: a CircleTwoProgressView's progress (the used
 * part of the ring) follows the animated Float and the ring is redrawn on the next frame.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.lorsaza.gphone.uninstaller.widget.CircleTwoProgressView;

public final class UpdateListenerDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final byte kind;

    public UpdateListenerDispatcher(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        CircleTwoProgressView view = (CircleTwoProgressView) target;
        view.progress = (Float) animation.getAnimatedValue();
        view.postInvalidateOnAnimation();
    }
}
