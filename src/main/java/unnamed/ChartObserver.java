/*
 * ChartFrg's observers of its view model (kind 0 usageData, 1 selectedTime, 2 state): new usage
 * data puts the chart back to its cleared state (TimeScaleObserver then fills it), a selected
 * bucket shows its total usage time in the usage label, and the loading flag shows the progress
 * view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.ChartFrg;

public final class ChartObserver implements Observer<Object> {
    public final ChartFrg fragment;
    public final int kind;

    public ChartObserver(ChartFrg fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        final ChartFrg frg = fragment;
        switch (kind) {
            case 0:
                frg.refreshChart();
                return;
            case 1: {
                // 0 (nothing selected) or no data yet: the label keeps its text.
                final long bucket = value instanceof Long ? (Long) value : 0L;
                final UsageStatsCache cache = frg.getViewModel().usageCacheLive.getValue();
                if (bucket == 0L || cache == null || frg.getContext() == null) {
                    return;
                }
                final CounterTable usage = cache.getUsage(bucket);
                final TextView label = (TextView) frg.usageTimeView.getValue(frg, ChartFrg.delegatedProperties[1]);
                label.setText(DateUtil.formatElapsedSpan(frg.getContext(), usage == null ? 0L : Math.max(0L, usage.getTotal()), 1, 2),
                        TextView.BufferType.SPANNABLE);
                CountFormatter.applyStyle(label, true, false);
                return;
            }
            case 2:
                ((View) frg.loadingView.getValue(frg, ChartFrg.delegatedProperties[4]))
                        .setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                return;
            default:
                throw new IllegalStateException("ChartObserver kind " + kind);
        }
    }
}
