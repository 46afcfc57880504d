/*
 * Supplies the seven tabs of a usage log screen for one time range. Titles are built once for the
 * superclass. getItem creates a new fragment for each request, passing the range start, end or
 * both. byCategory only chooses which summary fragment tab 0 shows, and indices outside 0 to 6
 * give null.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.Usage.UsageLogCategoryViewFrg;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class UsageTabsAdapter extends UpperCaseTabAdapter {
    public final UsageLogActivity activity;

    public final long startTime;

    public final long endTime;

    public final boolean byCategory;

    private static String[] buildTitles(UsageLogActivity usageLogActivity) {
        // Slots are filled out of order, and each index from 0 to 6 is set exactly once.
        String[] tabTitles = new String[7];
        Resources resources = usageLogActivity.getResources();
        tabTitles[0] = resources.getString(2131887331);
        tabTitles[5] = CountFormatter.formatLabel(usageLogActivity);
        tabTitles[2] = CountFormatter.formatLabel2(usageLogActivity);
        tabTitles[3] = resources.getString(2131886567);
        tabTitles[6] = CountFormatter.formatLabel3(usageLogActivity);
        tabTitles[4] = resources.getString(2131886561);
        tabTitles[1] = resources.getString(2131886379);
        return tabTitles;
    }

    @Override
    public final Fragment getItem(int tab) {
        UsageLogActivity usageLogActivity = this.activity;
        long rangeStart = this.startTime;
        long rangeEnd = this.endTime;
        if (tab != 0) {
            if (tab == 1) {
                // Tab 1 lists by category with Integer.MIN_VALUE as its third argument and a label
                // formatted with the number 7.
                return UsageLogCategoryViewFrg.newInstance(rangeStart, rangeEnd, Integer.MIN_VALUE, usageLogActivity.transitionStartTime, usageLogActivity.getString(2131887390, Integer.valueOf(7)));
            }
            if (tab == 2) {
                Fragment usageChartFragment = new UsageChartFragment();
                Bundle bundle2 = new Bundle();
                // Tab 2 passes mode 5 under "it" and the range under "bt" and "et". Tab 4 uses the
                // same range keys without a mode.
                bundle2.putInt("it", 5);
                bundle2.putLong("bt", rangeStart);
                bundle2.putLong("et", rangeEnd);
                usageChartFragment.setArguments(bundle2);
                return usageChartFragment;
            }
            if (tab != 3) {
                if (tab == 4) {
                    Fragment usageChartFragment3 = new UsageChartFragment3();
                    Bundle bundle3 = new Bundle();
                    bundle3.putLong("bt", rangeStart);
                    bundle3.putLong("et", rangeEnd);
                    usageChartFragment3.setArguments(bundle3);
                    return usageChartFragment3;
                }
                if (tab == 5) {
                    // The timeline gets one range: its end is rangeEnd plus one day, and its start
                    // is this.startTime unchanged. The three timeline toggles come from PrefWnd.
                    long nextDay = DateUtil.addDays(1, rangeEnd);
                    AppUsageSettings appUsageSettings = PrefsWnd.prefsHelper;
                    return TimelineFragment.newInstanceForRange(new long[]{this.startTime}, new long[]{nextDay}, PrefWnd.isAppUsageTimelineEnabled(), PrefWnd.isScrUsageTimelineEnabled(), PrefWnd.isNotyUsageTimelineEnabled());
                }
                if (tab != 6) {
                    return null;
                }
                // Tab 6 takes one-element range arrays plus the flags so2p false, iso 1 and hso
                // true.
                Fragment sortableAppListWnd = new SortableAppListWnd();
                Bundle bundle4 = new Bundle();
                bundle4.putInt("it", 3);
                bundle4.putLongArray("bt", new long[]{rangeStart});
                bundle4.putLongArray("et", new long[]{rangeEnd});
                bundle4.putBoolean("so2p", false);
                bundle4.putInt("iso", 1);
                bundle4.putBoolean("hso", true);
                sortableAppListWnd.setArguments(bundle4);
                return sortableAppListWnd;
            }
            // The hourly usage chart over the range: DayUsageFrg mode 3 ("it", "tm1", "tm2", "mtp").
            return DayUsageFrg.newInstance(3, null, false, new long[]{DateUtil.startOfDay(rangeStart)}, new long[]{DateUtil.addDays(1, rangeEnd)});
        }
        // Screens at least 480dp wide get the grid layout
        if (this.byCategory) {
            // The category summary is a DailyUsageSummaryFragment that receives only rangeEnd
            // under AbstractUsageFragment.STATE_KEY. The start is not passed.
            String key = AbstractUsageFragment.STATE_KEY;
            Point point = new Point();
            // getScreenSize fills the point in pixels, and pxToDp converts the width for the 480dp
            // comparison.
            DisplayUtils2.getScreenSize(usageLogActivity, point);
            if (DisplayUtils2.pxToDp(point.x) >= 480.0f) {
                Fragment fragment = new DailyUsageSummaryFragment();
                Bundle bundle = new Bundle();
                bundle.putLong(key, rangeEnd);
                fragment.setArguments(bundle);
                return fragment;
            }
            Fragment fragment = new DailyUsageSummaryFragment();
            Bundle bundle = new Bundle();
            bundle.putLong(key, rangeEnd);
            fragment.setArguments(bundle);
            return fragment;
        }
        // Otherwise a DailyUsageSummaryWide receives rangeEnd under BaseEventFragment.TIME_KEY.
        String key = BaseEventFragment.TIME_KEY;
        Point point = new Point();
        DisplayUtils2.getScreenSize(usageLogActivity, point);
        if (DisplayUtils2.pxToDp(point.x) >= 480.0f) {
            Fragment fragment = new DailyUsageSummaryWide();
            Bundle bundle = new Bundle();
            bundle.putLong(key, rangeEnd);
            fragment.setArguments(bundle);
            return fragment;
        }
        Fragment fragment = new DailyUsageSummaryWide();
        Bundle bundle = new Bundle();
        bundle.putLong(key, rangeEnd);
        fragment.setArguments(bundle);
        return fragment;
    }

    public UsageTabsAdapter(UsageLogActivity usageLogActivity, FragmentManager fragmentManager, boolean groupByCategory, long rangeStart, long rangeEnd) {
        // The super call must come first, so titles are built before the fields are assigned.
        // buildTitles reads only the activity.
        super(usageLogActivity, fragmentManager, buildTitles(usageLogActivity));
        this.activity = usageLogActivity;
        this.byCategory = groupByCategory;
        this.startTime = rangeStart;
        this.endTime = rangeEnd;
    }
}
