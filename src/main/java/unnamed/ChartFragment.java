/*
 * Dashboard card: the last 30 days ending on the selected day, as the lowest, highest and
 * average daily usage time. items holds the daily times of the last load (oldest first).
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.lorsaza.gphone.uninstaller.R;

public final class ChartFragment extends DashCardFragment<DashTimeModel> {
    public static final String TAG = ChartFragment.class.getName();
    public static final String ARG_TIME = ChartFragment.class.getName() + ".t";
    /** Daily usage times of the last load. */
    public final java.util.List<Long> items = new java.util.concurrent.CopyOnWriteArrayList<>();

    public ChartFragment() {
        super(new DashTimeModel());
    }

    @Override
    protected void readArguments(Bundle args) {
        model.time = args.getLong(ARG_TIME, System.currentTimeMillis());
    }

    @Override
    public String getTitle() {
        return getString(R.string.chart_data_last_30_days, 30);
    }

    @Override
    protected CharSequence loadText(Context appContext) {
        final long[] times = DashUsageQuery.dailyTimes(appContext, DateUtil.addDays(-29, model.time), model.time);
        final java.util.ArrayList<Long> loaded = new java.util.ArrayList<>();
        long min = Long.MAX_VALUE, max = 0, sum = 0;
        for (long t : times) {
            loaded.add(Long.valueOf(t));
            min = Math.min(min, t);
            max = Math.max(max, t);
            sum += t;
        }
        items.clear();
        items.addAll(loaded);
        return "min " + DateUtil.formatHoursMinutes(min) + "  max " + DateUtil.formatHoursMinutes(max)
            + "  " + appContext.getString(R.string.average) + " " + DateUtil.formatHoursMinutes(sum / times.length);
    }
}
