/*
 * Click listener of the "more" button of DailyUserTimeModesChartFrg (the mode-history dashboard
 * card; kind 1): opens the time-mode usage log, as the category card's "more" opens the category
 * usage log.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd;

public final class MoreClickListener implements View.OnClickListener {
    public final int kind;
    public final DailyUserTimeModesChartFrg fragment;

    public MoreClickListener(int kind, DailyUserTimeModesChartFrg fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseWnd2.startWnd(this.fragment.requireActivity(), UserTimeModeUsageLogWnd.class, 0, false, null);
    }
}
