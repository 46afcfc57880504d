/*
 * Observers of UsageTimeLineChartFrg (wrapped by ObserverWrapper kind 27): kind 0 = the selected
 * time mode changed (average line, date labels, redraw); 1 = the log view model's end value (the
 * period under the chart cursor) changed (date labels, redraw); 2 = the loading flag changed
 * (progress bar, next-page button); 3 = a new LoadResult (a fresh UsageTimelineChart layer on the
 * chart, empty-log text, average, labels), or none (the chart reset on the period's scale).
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UsageTimeLineChartFrg;
import com.lorsaza.gphone.uninstaller.comm.ChartView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UsageTimeLineCallback implements Function1 {
    public final UsageTimeLineChartFrg fragment;
    public final Context context;
    public final byte kind;

    public UsageTimeLineCallback(UsageTimeLineChartFrg fragment, byte kind) {
        this(fragment, null, kind);
    }

    public UsageTimeLineCallback(UsageTimeLineChartFrg fragment, Context context, byte kind) {
        this.fragment = fragment;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        UsageTimeLineChartFrg frg = this.fragment;
        ChartView chart = frg.getM_vChart();
        switch (kind) {
            case 0: {
                LoadResult result = frg.getViewModel().loadState.getValue();
                frg.showAverage(result, frg.getViewModel().getSelectedDay());
                frg.updateDateLabels(endTime(frg));
                chart.invalidate();
                break;
            }
            case 1: {
                frg.updateDateLabels(value instanceof Number ? ((Number) value).longValue() : 0L);
                chart.invalidate();
                break;
            }
            case 2: {
                boolean loading = Boolean.TRUE.equals(value);
                ((ProgressBar) frg.vLoading$delegate.getValue(frg, UsageTimeLineChartFrg.viewProperties[5]))
                        .setVisibility(loading ? View.VISIBLE : View.GONE);
                frg.updateEmptyLogVisibility();
                break;
            }
            default: {
                LoadResult result = (LoadResult) value;
                if (result == null) {
                    // The old period's data is dropped (setPeriodType): the chart starts again on the new period's axis.
                    frg.bindChart();
                    break;
                }
                UsageTimelineChart layer = new UsageTimelineChart(context != null ? context : frg.requireContext(), result, new AtomicHolder(frg));
                frg.pendingChart = layer;
                chart.replaceRenderer(layer);
                chart.setVisibility(View.VISIBLE);
                int size;
                synchronized (result.entries) {
                    size = result.entries.size;
                }
                ((TextView) frg.tvEmptyLog$delegate.getValue(frg, UsageTimeLineChartFrg.viewProperties[4]))
                        .setVisibility(size == 0 ? View.VISIBLE : View.GONE);
                frg.showAverage(result, frg.getViewModel().getSelectedDay());
                frg.updateDateLabels(endTime(frg));
                frg.updateEmptyLogVisibility();
                break;
            }
        }
        return Unit.INSTANCE;
    }

    private static long endTime(UsageTimeLineChartFrg frg) {
        Object end = frg.getLogViewModel().endValue.getValue();
        return end instanceof Number ? ((Number) end).longValue() : 0L;
    }
}
