/*
 * Adapts the platform ValueAnimator duration-scale listener to the AnimationHandler listener by
 * copying each new scale into the owning handler.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.dynamicanimation.animation.AnimationHandler;

public final class DurationScaleListenerWrapper implements ValueAnimator.DurationScaleChangeListener {
    public final AnimationHandler.DurationScaleChangeListener33 delegate;

    public DurationScaleListenerWrapper(AnimationHandler.DurationScaleChangeListener33 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onChanged(float v) {
        // The new scale is written straight into the enclosing handler's mDurationScale field.
        delegate.this$0.mDurationScale = v;
    }
}
