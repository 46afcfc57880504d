/*
 * Dashboard card: the selected day against the day before (usage time, launches,
 * notifications, each with its change).
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.lorsaza.gphone.uninstaller.R;

public final class DayDetailFragment extends DashCardFragment<DashTimeModel> {
    public static final String TAG = DayDetailFragment.class.getName();
    public static final String ARG_TIME = DayDetailFragment.class.getName() + ".t";

    public DayDetailFragment() {
        super(new DashTimeModel());
    }

    @Override
    protected void readArguments(Bundle args) {
        model.time = args.getLong(ARG_TIME, System.currentTimeMillis());
    }

    @Override
    public String getTitle() {
        return getString(R.string.daily_activity);
    }

    private static String signed(long value) {
        return value < 0 ? Long.toString(value) : "+" + value;
    }

    @Override
    protected CharSequence loadText(Context appContext) {
        final long[] day = DashUsageQuery.sum(appContext, model.time, model.time);
        final long before = DateUtil.addDays(-1, model.time);
        final long[] prev = DashUsageQuery.sum(appContext, before, before);
        final long dt = day[DashUsageQuery.TIME] - prev[DashUsageQuery.TIME];
        return DateUtil.formatHoursMinutes(day[DashUsageQuery.TIME]) + " (" + (dt < 0 ? "-" : "+")
            + DateUtil.formatHoursMinutes(Math.abs(dt)) + ")\n"
            + appContext.getString(R.string.top_apps_title_launches) + ": " + day[DashUsageQuery.LAUNCHES]
            + " (" + signed(day[DashUsageQuery.LAUNCHES] - prev[DashUsageQuery.LAUNCHES]) + ")\n"
            + appContext.getString(R.string.notification_times_desc) + ": " + day[DashUsageQuery.NOTIFICATIONS]
            + " (" + signed(day[DashUsageQuery.NOTIFICATIONS] - prev[DashUsageQuery.NOTIFICATIONS]) + ")";
    }
}
