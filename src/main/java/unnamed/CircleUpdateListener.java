/*
 * Animator update listener; kind 9 = UsageTimelineChart's span animation: the animated value (in
 * seconds) becomes the visible span and the chart redraws.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class CircleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final byte kind;

    public CircleUpdateListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        UsageTimelineChart chart = (UsageTimelineChart) target;
        chart.setVisibleSpan(((Number) animator.getAnimatedValue()).longValue() * 1000L);
        if (chart.chart != null) {
            chart.chart.invalidate();
        }
    }
}
