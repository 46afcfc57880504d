/*
 * Pager adapter for the usage log window: the constructor passes seven page titles to
 * BasePagerAdapter, and getItem builds a new fragment for index 0 to 6 from the stored window,
 * start time, end time and wide-screen flag. Each page gets its time range through a Bundle under
 * keys that page reads; any index outside 0 to 6 yields null.
 */
package unnamed;

import android.graphics.Point;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.Usage.UsageLogCategoryViewFrg;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class PagerAdapter extends BasePagerAdapter {
    public final UsageLogWnd activity;
    public final long startTime;
    public final long endTime;
    public final boolean wideScreen;

    public PagerAdapter(UsageLogWnd usageLogWnd, FragmentManager fragmentManager, boolean wideScreen, long startTime, long endTime) {
        super(usageLogWnd, fragmentManager, new String[]{usageLogWnd.getResources().getString(R.string.summary), usageLogWnd.getResources().getString(R.string.categories), ImageUtils.getCheckyLogOpt1(usageLogWnd), usageLogWnd.getResources().getString(R.string.hourly_view), usageLogWnd.getResources().getString(R.string.heatmap_view), ImageUtils.getCheckyLogOpt(usageLogWnd), ImageUtils.getUsageLogOpt(usageLogWnd)});
        this.activity = usageLogWnd;
        this.wideScreen = wideScreen;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public Fragment getItem(int i) {
        UsageLogWnd usageLogWnd = activity;
        long begin = startTime;
        long end = endTime;
        // Index 0 picks one of four summary fragments: wideScreen chooses between the UsageSummary
        // pair and the DailyUsageSummary pair, and window width chooses inside the pair. Example:
        // a window 360 dp wide gets the compact or plain variant, one 600 dp wide the wide
        // variant; the threshold is 480 dp.
        if (i == 0) {
            if (wideScreen) {
                Point point = new Point();
                DeviceUtils2.getWindowSize(usageLogWnd, point);
                Fragment usageSummaryCompact;
                if (DeviceUtils2.pxToDp(point.x) < 480.0f) {
                    // the app ships only the wide summary layout: both widths use the same page
                    usageSummaryCompact = new DailyUsageSummaryFragment();
                } else {
                    usageSummaryCompact = new DailyUsageSummaryFragment();
                }
                Bundle bundle = new Bundle();
                // The summary pages get only the end time, under AbstractUsageFragment.STATE_KEY here
                // and BaseEventFragment.TIME_KEY in the other branch.
                bundle.putLong(AbstractUsageFragment.STATE_KEY, end);
                usageSummaryCompact.setArguments(bundle);
                return usageSummaryCompact;
            }
            Point point = new Point();
            DeviceUtils2.getWindowSize(usageLogWnd, point);
            Fragment usageSummaryCompact;
            if (DeviceUtils2.pxToDp(point.x) < 480.0f) {
                // the app ships only the wide summary layout: both widths use the same page
                usageSummaryCompact = new DailyUsageSummaryWide();
            } else {
                usageSummaryCompact = new DailyUsageSummaryWide();
            }
            Bundle bundle = new Bundle();
            bundle.putLong(BaseEventFragment.TIME_KEY, end);
            usageSummaryCompact.setArguments(bundle);
            return usageSummaryCompact;
        } else if (i == 1) {
            // The category page gets the full range, a fixed int argument, the window's
            // transitionStartTime and a caption from trans_pie_chart_days with 7.
            return UsageLogCategoryViewFrg.newInstance(begin, end, -2147483648, usageLogWnd.transitionStartTime, usageLogWnd.getString(R.string.trans_pie_chart_days, 7));
        } else {
            if (i == 2) {
                Fragment usageLogChartFragment = new UsageLogChartFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("it", 5);
                bundle.putLong("bt", begin);
                bundle.putLong("et", end);
                usageLogChartFragment.setArguments(bundle);
                return usageLogChartFragment;
            } else if (i == 3) {
                Fragment dayUsageFrg = new DayUsageFrg();
                Bundle bundle = new Bundle();
                bundle.putInt("it", 3);
                // The hourly page gets one-element arrays: the start passed through startOfDay,
                // and the end moved one day later via addDays(1, end).
                bundle.putLongArray("tm1", new long[]{DateSizeUtils.startOfDay(begin)});
                bundle.putLongArray("tm2", new long[]{DateSizeUtils.addDays(1, end)});
                bundle.putBoolean("mtp", false);
                dayUsageFrg.setArguments(bundle);
                return dayUsageFrg;
            } else if (i == 4) {
                Fragment usageLogChartFragment2 = new UsageLogChartFragment2();
                Bundle bundle = new Bundle();
                bundle.putLong("bt", begin);
                bundle.putLong("et", end);
                usageLogChartFragment2.setArguments(bundle);
                return usageLogChartFragment2;
            } else if (i == 5) {
                // The activity page runs from startTime, which equals begin, to one day after end;
                // the three timeline preferences are read (from AppPrefs) each time this page is
                // built.
                long rangeEnd = DateSizeUtils.addDays(1, end);
                boolean isAppUsageTimelineEnabled = PrefWnd.isAppUsageTimelineEnabled();
                boolean isScrUsageTimelineEnabled = PrefWnd.isScrUsageTimelineEnabled();
                boolean isNotyUsageTimelineEnabled = PrefWnd.isNotyUsageTimelineEnabled();
                return ActivityLogFragment.newInstanceForRange(new long[]{startTime}, new long[]{rangeEnd}, isAppUsageTimelineEnabled, isScrUsageTimelineEnabled, isNotyUsageTimelineEnabled);
            } else if (i != 6) {
                return null;
            } else {
                // Index 6 passes begin and end as one-element arrays under bt and et, while
                // indexes 2 and 4 store the same keys as plain longs.
                Fragment usageLogFrg = new UsageLogFrg();
                Bundle bundle = new Bundle();
                bundle.putInt("it", 3);
                bundle.putLongArray("bt", new long[]{begin});
                bundle.putLongArray("et", new long[]{end});
                bundle.putBoolean("so2p", false);
                bundle.putInt("iso", 1);
                bundle.putBoolean("hso", true);
                usageLogFrg.setArguments(bundle);
                return usageLogFrg;
            }
        }
    }
}
