/*
 * Dashboard header card: usage time, launches and notifications of all apps on the selected day.
 * It is the card the dashboard hands the function guide to (handleChartAction).
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.lorsaza.gphone.uninstaller.R;

public final class HeaderFragment extends DashCardFragment<DashTimeModel> {
    public static final String TAG = HeaderFragment.class.getName();

    public HeaderFragment() {
        super(new DashTimeModel());
    }

    @Override
    protected void readArguments(Bundle args) {
        model.time = args.getLong(SummaryArgs.ARG_TIME, System.currentTimeMillis());
    }

    @Override
    public String getTitle() {
        return getString(R.string.tab_today);
    }

    /** Function-guide step for this card: nothing to show here, so the guide goes on (1). */
    @Override
    public int handleChartAction(DeferredDialogFragment helper, int action, boolean widgetMode) {
        return 1;
    }

    @Override
    protected CharSequence loadText(Context appContext) {
        final long[] sums = DashUsageQuery.sum(appContext, model.time, model.time);
        return DateUtil.formatHoursMinutes(sums[DashUsageQuery.TIME]) + "\n"
            + appContext.getString(R.string.launches_label) + ": " + sums[DashUsageQuery.LAUNCHES] + "\n"
            + appContext.getString(R.string.notification_times_desc) + ": " + sums[DashUsageQuery.NOTIFICATIONS];
    }
}
