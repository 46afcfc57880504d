/*
 * Dashboard card: the daily average usage time over the seven days ending on the selected day.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.lorsaza.gphone.uninstaller.R;

public final class SummaryFragment extends DashCardFragment<DashTimeModel> {
    public static final String TAG = SummaryFragment.class.getName();

    public SummaryFragment() {
        super(new DashTimeModel());
    }

    @Override
    protected void readArguments(Bundle args) {
        model.time = args.getLong(SummaryArgs.ARG_TIME, System.currentTimeMillis());
    }

    @Override
    public String getTitle() {
        return getString(R.string.average_per_day);
    }

    @Override
    protected CharSequence getSubtitle(Context context) {
        return DateUtils.formatDateRange(context, DateUtil.addDays(-6, model.time), model.time, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
    }

    @Override
    protected CharSequence loadText(Context appContext) {
        final long[] sums = DashUsageQuery.sum(appContext, DateUtil.addDays(-6, model.time), model.time);
        return DateUtil.formatHoursMinutes(sums[DashUsageQuery.TIME] / 7);
    }
}
