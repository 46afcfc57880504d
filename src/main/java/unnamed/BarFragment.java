/*
 * Dashboard card: a bar per day for the seven days ending on the selected day.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.lorsaza.gphone.uninstaller.R;

public final class BarFragment extends DashCardFragment<DashTimeModel> {
    public static final String TAG = BarFragment.class.getName();
    public static final String ARG_TIME = BarFragment.class.getName() + ".t";

    public BarFragment() {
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
        final long first = DateUtil.addDays(-6, model.time);
        return DashUsageQuery.barLines(first, DashUsageQuery.dailyTimes(appContext, first, model.time));
    }
}
