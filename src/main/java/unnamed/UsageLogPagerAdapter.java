/*
 * Supplies the tab pages for the usage-log screens. The first constructor serves one app's day
 * view with two tabs (chart, event list) and keeps the package key in data under mode 0. The
 * second serves the all-apps day view with five tabs and keeps the window itself in data under
 * mode 1. getItem switches on mode, casts data back to the matching type and builds the fragment
 * for the position, so each titles array must list its tabs in the same order as the position
 * cases. Every page reads timeMillis at the moment it is created.
 */
package unnamed;

import android.graphics.Point;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.Usage.UsageLogCategoryViewFrg;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class UsageLogPagerAdapter extends UpperCaseTabAdapter {
    /**
     * Not final, so a change here only affects pages built after it; pages already created keep
     * the value they were given.
     */
    public long timeMillis;
    /**
     * 0 means data holds a String key and 1 means it holds a UsageLogOfDayWnd; the casts in
     * getItem depend on this pairing. 2 (category log) and 3 (time-mode log) keep no data.
     */
    public final byte mode;
    public final Object data;

    public UsageLogPagerAdapter(UsageLogOfDayOfAppWnd ctx, FragmentManager fm, String key, long timeMillis) {
        super(ctx, fm, new String[]{
                UsageTabTitles.chartTitle(ctx),
                UsageTabTitles.logTitle(ctx)});
        mode = 0;
        data = key;
        this.timeMillis = timeMillis;
    }
    /**
     * The pages of the category log (kind 1: percentage chart, line chart, list, heatmap) or of
     * the time-mode log (any other kind: line chart, list), titled by titles. Kept as mode 2 and 3.
     */
    public UsageLogPagerAdapter(android.app.Activity ctx, FragmentManager fm, String[] titles, int kind) {
        super(ctx, fm, titles);
        mode = (byte) (kind == 1 ? 2 : 3);
        data = null;
    }

    /** The end of UsageAppExtras' range (mode 4; timeMillis holds its begin). */
    public long endMillis;

    /**
     * One app's usage log over a range (UsageAppExtras): the mode 0 pages (chart, event list) over
     * begin..end instead of one day. Kept as mode 4 with the package key in data; appName is shown
     * by the window itself.
     */
    public UsageLogPagerAdapter(UsageAppExtras ctx, FragmentManager fm, String key, String appName, long begin, long end) {
        super(ctx, fm, new String[]{
                UsageTabTitles.chartTitle(ctx),
                UsageTabTitles.logTitle(ctx)});
        mode = 4;
        data = key;
        this.timeMillis = begin;
        this.endMillis = end;
    }

    /** Mode 4's page: the app's chart over the range (position 0), else its event list over it. */
    public Fragment getRangePage(int position) {
        String key = (String) data;
        long[] begin = {timeMillis};
        long[] end = {endMillis};
        if (position == 0) {
            return DayUsageFrg.newInstance(2, key, false, begin, end);
        }
        Fragment frg = ActivityLogFragment.newInstanceForRange(begin, end, false, false, false);
        frg.getArguments().putString(ActivityLogFragment.KEY_PACKAGE_NAME, key);
        return frg;
    }

    public UsageLogPagerAdapter(UsageLogOfDayWnd ctx, FragmentManager fm, long timeMillis) {
        super(ctx, fm, new String[]{
                ctx.getResources().getString(2131887331),
                ctx.getResources().getString(2131886379),
                UsageTabTitles.chartTitle(ctx),
                UsageTabTitles.logTitle(ctx),
                UsageTabTitles.timelineTitle(ctx)});
        mode = 1;
        data = ctx;
        this.timeMillis = timeMillis;
    }
    @Override
    public final Fragment getItem(int position) {
        if (mode == 4) return getRangePage(position);
        if (mode == 2) {
            switch (position) {
                case 0:
                    return new com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.PercentageChartFrg();
                case 1:
                    return new com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeLineChartFrg();
                case 2:
                    return new com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.ListFrg();
                default:
                    return new com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.DailyUsageHeatmapFrg();
            }
        }
        if (mode == 3) {
            return position == 0 ? new com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UsageTimeLineChartFrg()
                    : new com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.ListFrg();
        }
        switch(mode){
            case 0:
                String key = (String)data;
                Fragment frg = null;
                switch (position) {
                    case 0:
                        // The chart gets a single range as one-element arrays:
                        // DateSizeUtils.startOfDay(timeMillis) as the start and DateSizeUtils.addDays(1,
                        // timeMillis) as the end.
                        frg = DayUsageFrg.newInstance(2, key, false, new long[]{DateSizeUtils.startOfDay(timeMillis)}, new long[]{DateSizeUtils.addDays(1, timeMillis)});
                        break;
                    case 1: {
                        long day = this.timeMillis;
                        // The app usage rows of the day of the app named by key, the other filters
                        // off; the mode 1 list instead takes its filters from the preferences.
                        frg = ActivityLogFragment.newInstanceForTime(day, 0, true, false, false);
                        frg.getArguments().putString(ActivityLogFragment.KEY_PACKAGE_NAME, key);
                        break;
                    }
                }
                return frg;
            // Any mode other than 0 is handled here as the all-apps window.
            default:
                UsageLogOfDayWnd wnd = (UsageLogOfDayWnd)data;
                Fragment frg1 = null;
                switch (position) {
                    case 0: {
                        long day = this.timeMillis;
                        String dayKey = DatePickerBase.KEY_DATE;
                        Point screenSize = new Point();
                        // The width is converted from pixels to dp before the 480 comparison, so
                        // the layout choice follows screen density and not raw pixel count.
                        DisplayUtils2.getScreenSize(wnd, screenSize);
                        // wide screens get the table layout
                        if (DisplayUtils2.pxToDp(screenSize.x) >= 480.0F) {
                            frg1 = new DetailsTableBinder();
                            Bundle tableArgs = new Bundle();
                            tableArgs.putLong(dayKey, day);
                            frg1.setArguments(tableArgs);
                        } else {
                            frg1 = new DateDetailsViewBinder();
                            Bundle listArgs = new Bundle();
                            listArgs.putLong(dayKey, day);
                            frg1.setArguments(listArgs);
                        }
                        break;
                    }
                    case 1:
                        // Passes timeMillis as both time arguments, together with the initialPage
                        // and transitionStartTime the window holds when this page is created.
                        frg1 = UsageLogCategoryViewFrg.newInstance(this.timeMillis, this.timeMillis, wnd.initialPage, wnd.transitionStartTime,
                                wnd.getString(2131887390, Integer.valueOf(1)));
                        break;
                    case 2:
                        frg1 = DayUsageFrg.newHourInstance(2, this.timeMillis);
                        break;
                    case 3:
                        // Unlike mode 0, the three filter flags are read from the timeline
                        // preferences on each creation.
                        frg1 = ActivityLogFragment.newInstanceForTime(this.timeMillis, 0, PrefWnd.isAppUsageTimelineEnabled(), PrefWnd.isScrUsageTimelineEnabled(), PrefWnd.isNotyUsageTimelineEnabled());
                        break;
                    case 4:
                        frg1 = UsageLogFrg.newInstance(1, this.timeMillis);
                        break;
                }
                return frg1;
        }
    }

}
