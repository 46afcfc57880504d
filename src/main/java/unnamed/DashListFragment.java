/*
 * Dashboard card: the usage time of each of the seven days ending on the selected day, newest first.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.lorsaza.gphone.uninstaller.R;

public final class DashListFragment extends DashCardFragment<DashTimeModel> {
    public static final String TAG = DashListFragment.class.getName();
    public static final String ARG_TIME = DashListFragment.class.getName() + ".t";

    public DashListFragment() {
        super(new DashTimeModel());
    }

    @Override
    protected void readArguments(Bundle args) {
        model.time = args.getLong(ARG_TIME, System.currentTimeMillis());
    }

    @Override
    public String getTitle() {
        return getString(R.string.daily);
    }

    @Override
    protected CharSequence loadText(Context appContext) {
        final long first = DateUtil.addDays(-6, model.time);
        final long[] times = DashUsageQuery.dailyTimes(appContext, first, model.time);
        final StringBuilder sb = new StringBuilder();
        for (int i = times.length - 1; i >= 0; i--) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(DateUtils.formatDateTime(appContext, DateUtil.addDays(i, first), 65560 | DateUtils.FORMAT_SHOW_WEEKDAY))
                .append("  ").append(DateUtil.formatHoursMinutes(times[i]));
        }
        return sb.toString();
    }
}
