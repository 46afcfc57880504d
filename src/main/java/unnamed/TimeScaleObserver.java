/*
 * ChartFrg's observer of the loaded usage per bucket (kind 0, the only one): one bar per bucket
 * with the average line (BucketBarRenderer) on the chart, the empty-log label hidden, and the usage
 * label showing the selected bucket. Null or empty data leaves the chart cleared; empty data shows
 * the empty-log label.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.ChartFrg;
import com.lorsaza.gphone.uninstaller.comm.ChartView;

public final class TimeScaleObserver implements Observer<UsageStatsCache> {
    public final ChartFrg fragment;
    public final Context context;
    public final int kind;

    public TimeScaleObserver(ChartFrg fragment, Context context, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onChanged(UsageStatsCache cache) {
        final AverageStats stats = cache == null ? null : AverageStats.ofBucketTotals(cache);
        if (stats != null) {
            fragment.getEmptyLogView().setVisibility(View.GONE);
            final ChartView chart = fragment.getChartView();
            chart.replaceRenderer(new BucketBarRenderer(context, stats));
            chart.setVisibility(View.VISIBLE);
            new ChartObserver(fragment, 1).onChanged(fragment.getViewModel().selectedTime.getValue());
        } else if (cache != null) {
            fragment.getEmptyLogView().setVisibility(View.VISIBLE);
        }
    }
}
