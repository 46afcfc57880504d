/*
 * Dashboard card: the busiest and the quietest day of the seven days ending on the selected day.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.lorsaza.gphone.uninstaller.R;

public final class SideFragment extends DashCardFragment<DashTimeModel> {
    public static final String TAG = SideFragment.class.getName();
    public static final String ARG_TIME = SideFragment.class.getName() + ".t";

    public SideFragment() {
        super(new DashTimeModel());
    }

    @Override
    protected void readArguments(Bundle args) {
        model.time = args.getLong(ARG_TIME, System.currentTimeMillis());
    }

    @Override
    public String getTitle() {
        return getString(R.string.current_week);
    }

    @Override
    protected CharSequence loadText(Context appContext) {
        final long first = DateUtil.addDays(-6, model.time);
        final long[] times = DashUsageQuery.dailyTimes(appContext, first, model.time);
        int hi = 0, lo = 0;
        for (int i = 1; i < times.length; i++) {
            if (times[i] > times[hi]) {
                hi = i;
            }
            if (times[i] < times[lo]) {
                lo = i;
            }
        }
        return "\u25B2 " + DateUtils.formatDateTime(appContext, DateUtil.addDays(hi, first), 65560 | DateUtils.FORMAT_SHOW_WEEKDAY)
            + "  " + DateUtil.formatHoursMinutes(times[hi]) + "\n\u25BC "
            + DateUtils.formatDateTime(appContext, DateUtil.addDays(lo, first), 65560 | DateUtils.FORMAT_SHOW_WEEKDAY)
            + "  " + DateUtil.formatHoursMinutes(times[lo]);
    }
}
