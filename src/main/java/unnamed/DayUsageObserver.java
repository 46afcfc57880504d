/*
 * Observers of DayUsageFragment's day card (through ObserverAdapter kind 13), by kind. Kind 0 (the
 * view model's result: the day's usage per hour slot, a LongCache or null): the mini bar chart
 * shows the 24 hours of the day (usage time and launches per hour) and the average line the
 * day's total. Kind 1 (loadingState, Boolean): the progress shows while loading.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.comm.MiniUsageBarChartView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DayUsageObserver implements Function1<Object, Object> {
    public final DayUsageFragment fragment;
    public final byte kind;

    public DayUsageObserver(DayUsageFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        DayUsageFragment frg = this.fragment;
        Context context = frg.getContext();
        if (context == null || frg.getView() == null) {
            return Unit.INSTANCE;
        }
        MiniUsageBarChartView chart = (MiniUsageBarChartView) frg.usageBarChart.getValue(frg, DayUsageFragment.fieldDescriptors[1]);
        if (kind == 1) {
            boolean loading = Boolean.TRUE.equals(value);
            ((ProgressBar) frg.progress.getValue(frg, DayUsageFragment.fieldDescriptors[3])).setVisibility(loading ? View.VISIBLE : View.GONE);
            chart.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
            return Unit.INSTANCE;
        }
        LongCache cache = (LongCache) value;
        long dayStart = DateSizeUtils.startOfDay(frg.viewModel.selectedDay);
        ArrayList<Long> hours = new ArrayList<>(24);
        ArrayList<Long> durations = new ArrayList<>(24);
        ArrayList<Integer> counts = new ArrayList<>(24);
        long total = 0L;
        // One entry per hour of the day, from 23 down to 0: the mini chart takes its keys newest first.
        for (int h = 23; h >= 0; h--) {
            long slot = dayStart + h * 3600000L;
            hours.add(slot);
            long duration = cache != null ? cache.store.getOrDefault(slot, 0L) : 0L;
            Object count = cache != null ? cache.countsByHour.get(slot) : null;
            durations.add(duration);
            counts.add(count == null ? 0 : ((Number) count).intValue());
            total += duration;
        }
        chart.setData(hours, null, durations, counts, 0L);
        ((TextView) frg.average.getValue(frg, DayUsageFragment.fieldDescriptors[2]))
                .setText(DateSizeUtils.formatDurationText(context, total, 1, 2));
        return Unit.INSTANCE;
    }
}
