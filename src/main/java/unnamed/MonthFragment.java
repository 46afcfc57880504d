/*
 * Dashboard card: total usage time, launches and notifications from fromTime to toTime.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.lorsaza.gphone.uninstaller.R;

public final class MonthFragment extends DashCardFragment<TimeRangeModel> {
    public static final String TAG = MonthFragment.class.getName();
    public static final String ARG_FROM_TIME = MonthFragment.class.getName() + ".ft";
    public static final String ARG_TO_TIME = MonthFragment.class.getName() + ".tt";

    public MonthFragment() {
        super(new TimeRangeModel());
    }

    @Override
    protected void readArguments(Bundle args) {
        final long to = args.getLong(ARG_TO_TIME, System.currentTimeMillis());
        model.setRange(args.getLong(ARG_FROM_TIME, DateUtil.addDays(-7, to)), to);
    }

    @Override
    public String getTitle() {
        return getString(R.string.date_range_total);
    }

    @Override
    protected CharSequence getSubtitle(Context context) {
        return DateUtils.formatDateRange(context, model.fromTime, model.toTime, 65560);
    }

    @Override
    protected CharSequence loadText(Context appContext) {
        final long[] sums = DashUsageQuery.sum(appContext, model.fromTime, model.toTime);
        return DateUtil.formatHoursMinutes(sums[DashUsageQuery.TIME]) + "\n"
            + appContext.getString(R.string.top_apps_title_launches) + ": " + sums[DashUsageQuery.LAUNCHES] + "\n"
            + appContext.getString(R.string.notification_times_desc) + ": " + sums[DashUsageQuery.NOTIFICATIONS];
    }
}
