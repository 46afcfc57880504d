/*
 * Dashboard card: total and daily average usage time of the week (seven days) ending on the
 * selected day.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.lorsaza.gphone.uninstaller.R;

public final class WeekFragment extends DashCardFragment<DashTimeModel> {
    public static final String TAG = WeekFragment.class.getName();
    public static final String ARG_TIME = WeekFragment.class.getName() + ".t";

    public WeekFragment() {
        super(new DashTimeModel());
    }

    @Override
    protected void readArguments(Bundle args) {
        model.time = args.getLong(ARG_TIME, System.currentTimeMillis());
    }

    @Override
    public String getTitle() {
        return getString(R.string.weekly);
    }

    @Override
    protected CharSequence getSubtitle(Context context) {
        return DateUtils.formatDateRange(context, DateUtil.addDays(-6, model.time), model.time, 65560);
    }

    @Override
    protected CharSequence loadText(Context appContext) {
        final long week = DashUsageQuery.sum(appContext, DateUtil.addDays(-6, model.time), model.time)[DashUsageQuery.TIME];
        return appContext.getString(R.string.total) + " " + DateUtil.formatHoursMinutes(week) + "\n"
            + appContext.getString(R.string.average_per_day) + " " + DateUtil.formatHoursMinutes(week / 7);
    }
}
