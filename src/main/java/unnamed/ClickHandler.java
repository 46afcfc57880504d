/*
 * Click listener of several views; kind tells whose click it is.
 * MyToastSrvc: kind 0 (the toast body) closes the toast, kind 1 (its help icon) opens the
 * high-usage reminder help page (AboutWnd page 20, as the reminder list's help item) and closes it.
 * ChartFrg: kind 2 (its circle) opens the usage log of the selected bucket's day, week or month.
 * DailyUsageHeatmapFrg: kind 0 (its circle) opens the selected day's usage log, kind 1 (its next page) loads a
 * week more of history.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.DailyUsageHeatmapFrg;
import com.lorsaza.gphone.uninstaller.high.MyToastSrvc;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;

public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public ClickHandler(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                if (target instanceof DailyUsageHeatmapFrg) {
                    final DailyUsageHeatmapFrg heatmap = (DailyUsageHeatmapFrg) target;
                    com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd.launchWithTransition(heatmap.getActivity(),
                            heatmap.getUsageStatsViewModel().getSelectedTime(), Integer.MIN_VALUE, null);
                    return;
                }
                ((MyToastSrvc) target).hideToast();
                return;
            case 1: {
                if (target instanceof DailyUsageHeatmapFrg) {
                    final RefreshViewModel pages = ((DailyUsageHeatmapFrg) target).getHeatmapViewModel();
                    pages.setPageMultiplier(pages.getPageMultiplier() + 1);
                    pages.refresh();
                    return;
                }
                MyToastSrvc srvc = (MyToastSrvc) target;
                AboutWnd.show(srvc, 20, -1);
                srvc.hideToast();
                return;
            }
            case 2: {
                final com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.ChartFrg frg = (com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.ChartFrg) target;
                final long time = frg.getViewModel().getSelectedTime();
                final int period = frg.getViewModel().chartType;
                if (period == 1) {
                    UsageLogActivity.launchUsageLog(frg.getActivity(), true, com.lorsaza.gphone.uninstaller.wnd.UsageLogOfWeekWnd.class, time, DateUtil.endOfWeek(time), null, 1);
                } else if (period == 2) {
                    UsageLogActivity.launchUsageLog(frg.getActivity(), false, com.lorsaza.gphone.uninstaller.wnd.UsageLogOfMonthWnd.class, time, DateUtil.monthBoundary(time, false), null, 1);
                } else {
                    com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd.launchWithTransition(frg.getActivity(), time, Integer.MIN_VALUE, null);
                }
                return;
            }
            default:
                throw new IllegalStateException("ClickHandler kind " + kind);
        }
    }
}
