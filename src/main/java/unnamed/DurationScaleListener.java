/*
 * Copies each new animator duration scale reported by ValueAnimator into the owner controller's
 * durationScale, keeping it current as the setting changes.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
    public final AnimationScaleHolder owner;

    public DurationScaleListener(AnimationScaleHolder holder) {
        super();
        this.owner = holder;
    }

    @Override
    public final void onChanged(float scale) {
        this.owner.controller.durationScale = scale;
    }
}
