/*
 * Click listener for the usage timeline chart fragment, where kind picks the action. Kind 0 opens
 * the per-day usage log window for the selected item on the day of the chart's selected time. Any
 * other kind hides the next-page button and widens the view model's window by one more week, then
 * reloads.
 */
package unnamed;

import kotlin.reflect.KProperty;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UsageTimeLineChartFrg;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogOfDayWnd;

public final class UsageChartClickListener implements View.OnClickListener {
    public final UsageTimeLineChartFrg fragment;
    public final byte kind;

    public UsageChartClickListener(UsageTimeLineChartFrg usageTimeLineChartFrg, byte kind) {
        this.kind = kind;
        this.fragment = usageTimeLineChartFrg;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        UsageTimeLineChartFrg usageTimeLineChartFrg = this.fragment;
        switch (kind) {
            case 0:
                long selectedTime = usageTimeLineChartFrg.getM_vChart().cursorTime;
                // A selected time of 0 or an id of 0 counts as no selection, and the click is
                // ignored.
                if (selectedTime != 0) {
                    long id = usageTimeLineChartFrg.getViewModel().getSelectedDay();
                    if (id != 0) {
                        Activity activity = usageTimeLineChartFrg.requireActivity();
                        // The day passed as extra "t" is the selected time after
                        // DateUtil.startOfDayRoundedUp; the id goes as extra "m".
                        long dayStart = DateUtil.startOfDayRoundedUp(selectedTime);
                        Intent intent = new Intent(activity, UserTimeModeUsageLogOfDayWnd.class);
                        intent.putExtra("m", id);
                        intent.putExtra("t", dayStart);
                        activity.startActivity(intent);
                        return;
                    }
                    return;
                }
                return;
            default:
                usageTimeLineChartFrg.getBtnNextPage().setVisibility(View.GONE);
                DayStatsViewModel viewModel = usageTimeLineChartFrg.getViewModel();
                // prepareNextPage runs before weekCount grows. updateWindow then recomputes the
                // window from the new count, and reload fetches data for it.
                usageTimeLineChartFrg.prepareNextPage();
                viewModel.weekCount++;
                viewModel.updateWindow();
                viewModel.reload();
                return;
        }
    }
}
