/*
 * Eases a float from a start value to an end value over a fixed time, after an optional delay.
 * Milliseconds are turned into nanoseconds once, in the constructor. Value and velocity queries
 * both clamp the play time into the active window before easing. (Compose's FloatTweenSpec:
 * FloatTimingSpec is Compose's FloatAnimationSpec, the easing a Compose Easing.)
 */
package unnamed;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.FloatAnimationSpec;

public final class DelayedEasingSpec implements FloatAnimationSpec {
    public final int mode;
    public final Easing easing;
    public final long durationNanos;
    public final long delayNanos;

    public DelayedEasingSpec(int durationMillis, int delay, Easing easing) {
        this.mode = durationMillis;
        this.easing = easing;
        // Multiplying by a long keeps the product in long arithmetic, so large millisecond counts
        // don't overflow int.
        this.durationNanos = durationMillis * 1000000L;
        this.delayNanos = delay * 1000000L;
    }

    @Override
    public final long getDurationNanos(float startValue, float endValue, float startVelocity) {
        // Total time includes the delay. For example, 300 ms of duration and 100 ms of delay give
        // 400,000,000 ns.
        return this.delayNanos + this.durationNanos;
    }

    @Override
    public final float getVelocityFromNanos(long playTime, float startValue, float endValue, float startVelocity) {
        long t = playTime - this.delayNanos;
        // Times before the delay count as the start and times past the end count as the end. At
        // the start, the caller's velocity is returned unchanged.
        if (t < 0) {
            t = 0;
        }
        if (t > this.durationNanos) {
            t = this.durationNanos;
        }
        if (t == 0) {
            return startVelocity;
        }
        // Difference over the last millisecond, scaled to units per second
        float prevValue = getValueFromNanos(this.delayNanos + t - 1000000, startValue, endValue, startVelocity);
        return (getValueFromNanos(this.delayNanos + t, startValue, endValue, startVelocity) - prevValue) * 1000.0f;
    }

    @Override
    public final float getValueFromNanos(long playTime, float startValue, float endValue, float startVelocity) {
        long t = playTime - this.delayNanos;
        if (t < 0) {
            t = 0;
        }
        if (t > this.durationNanos) {
            t = this.durationNanos;
        }
        // A zero mode means zero duration, so the value jumps straight to the end instead of
        // dividing by zero. With 300 ms duration and 100 ms delay, a play time of 250 ms gives t =
        // 150 ms and a fraction of 0.5.
        float fraction = this.mode == 0 ? 1.0f : ((float) t) / ((float) this.durationNanos);
        float easedFraction = this.easing.transform(fraction);
        // Linear blend by the eased fraction: with start 10, end 20 and eased 0.5, the result is
        // 15.
        return (endValue * easedFraction) + ((1.0f - easedFraction) * startValue);
    }
}
