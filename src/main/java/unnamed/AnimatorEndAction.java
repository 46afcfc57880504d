/*
 * Shared end-of-animation listener: kind selects the target's type, and when the animation ends
 * the target recomputes a value or range, applies it, and clears its pending flag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndAction extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimatorEndAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // target is cast to the type that matches kind, so the kind and target given to the
        // constructor must agree or the cast throws ClassCastException. Any kind outside 0 to 6
        // goes to the ChartAdapter case.
        switch (this.kind) {
            case 0:
                BarLayer layer = (BarLayer) this.target;
                // The new value is applied first and the flag cleared second, so the flag is still
                // set while setAxisMax runs.
                layer.setAxisMax(layer.computeAxisMax());
                layer.dirty = false;
                break;
            case 1:
                TimelineChartRenderer renderer = (TimelineChartRenderer) this.target;
                renderer.updateScale(renderer.computeTargetSpan());
                renderer.scrolling = false;
                break;
            case 2:
                StatsChartView view = (StatsChartView) this.target;
                view.applyValue(view.computeValue());
                view.dirty = false;
                break;
            case 3:
                HistoryChartView view2 = (HistoryChartView) this.target;
                view2.applyValue(view2.computeValue());
                view2.dirty = false;
                break;
            case 4:
                ((ResourceHolder) ((BillingClientHolder) this.target).second).release();
                break;
            case 5:
                TimeBarsChartLayer layer2 = (TimeBarsChartLayer) this.target;
                layer2.setRange(layer2.computeRange());
                layer2.autoRangePaused = false;
                break;
            case 6:
                ChartBarRenderer renderer2 = (ChartBarRenderer) this.target;
                renderer2.setRange(renderer2.computeRange());
                renderer2.pendingRefresh = false;
                break;
            default:
                ChartAdapter adapter = (ChartAdapter) this.target;
                adapter.setRange(adapter.computeRange());
                adapter.pendingRefresh = false;
                break;
        }
    }
}
