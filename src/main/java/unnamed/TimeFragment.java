/*
 * Dashboard card: the daily averages (usage time, launches) from fromTime to toTime.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.lorsaza.gphone.uninstaller.R;

public final class TimeFragment extends DashCardFragment<TimeRangeModel> {
    public static final String TAG = TimeFragment.class.getName();
    public static final String ARG_FROM_TIME = TimeFragment.class.getName() + ".ft";
    public static final String ARG_TO_TIME = TimeFragment.class.getName() + ".tt";

    public TimeFragment() {
        super(new TimeRangeModel());
    }

    @Override
    protected void readArguments(Bundle args) {
        final long to = args.getLong(ARG_TO_TIME, System.currentTimeMillis());
        model.setRange(args.getLong(ARG_FROM_TIME, DateUtil.addDays(-7, to)), to);
    }

    @Override
    public String getTitle() {
        return getString(R.string.date_range_daily_average);
    }

    @Override
    protected CharSequence getSubtitle(Context context) {
        return DateUtils.formatDateRange(context, model.fromTime, model.toTime, 65560);
    }

    @Override
    protected CharSequence loadText(Context appContext) {
        final long[] sums = DashUsageQuery.sum(appContext, model.fromTime, model.toTime);
        final long days = Math.max(1, Math.round((DateUtil.startOfDay(model.toTime) - DateUtil.startOfDay(model.fromTime)) / 86400000.0) + 1);
        return DateUtil.formatHoursMinutes(sums[DashUsageQuery.TIME] / days) + "\n"
            + appContext.getString(R.string.top_apps_title_launches) + ": " + sums[DashUsageQuery.LAUNCHES] / days;
    }
}
