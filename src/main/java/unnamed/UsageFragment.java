/*
 * Dashboard card: usage time of the seven days ending on the selected day against the seven days
 * before them, with the change in percent.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.lorsaza.gphone.uninstaller.R;

public final class UsageFragment extends DashCardFragment<DashTimeModel> {
    public static final String TAG = UsageFragment.class.getName();
    public static final String ARG_TIME = UsageFragment.class.getName() + ".t";

    public UsageFragment() {
        super(new DashTimeModel());
    }

    @Override
    protected void readArguments(Bundle args) {
        model.time = args.getLong(ARG_TIME, System.currentTimeMillis());
    }

    @Override
    public String getTitle() {
        return getString(R.string.usage_time);
    }

    @Override
    protected CharSequence loadText(Context appContext) {
        final long week = DashUsageQuery.sum(appContext, DateUtil.addDays(-6, model.time), model.time)[DashUsageQuery.TIME];
        final long prev = DashUsageQuery.sum(appContext, DateUtil.addDays(-13, model.time), DateUtil.addDays(-7, model.time))[DashUsageQuery.TIME];
        final String change = prev == 0 ? "" : String.format(java.util.Locale.getDefault(), " (%+d%%)", (week - prev) * 100 / prev);
        return DateUtil.formatHoursMinutes(week) + change;
    }
}
