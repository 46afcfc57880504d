/*
 * The pages of one app's usage log over a date range (PagedTabsActivity: the per-app week and month
 * logs). They are the per-app forms of pages 2 to 5 of the all-apps range log (UsageTabsAdapter), in
 * the same order, so PagedTabsActivity saves them under the same page codes (2, 7, 5, 3):
 * 0 the usage chart by day (UsageChartFragment, period 5), 1 the usage chart by hour over the range
 * (DayUsageFrg mode 3), 2 the day list chart (UsageChartFragment3), 3 the app's timeline.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class TabsPagerAdapter extends UpperCaseTabAdapter {
    public final String packageName;
    public final String appName;
    public final long beginTime;
    public final long endTime;

    public TabsPagerAdapter(Activity activity, FragmentManager fm, String packageName, String appName,
            long beginTime, long endTime) {
        super(activity, fm, new String[]{
                activity.getString(R.string.tab_daily),
                activity.getString(R.string.usage_time),
                activity.getString(R.string.history),
                activity.getString(R.string.tab_timeline)});
        this.packageName = packageName;
        this.appName = appName;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                // "it", "pn", "an" as UsageChartFragment.newAppInstance, plus the range ("bt", "et").
                Fragment fragment = UsageChartFragment.newAppInstance(this.packageName, 5, this.appName);
                fragment.getArguments().putLong("bt", this.beginTime);
                fragment.getArguments().putLong("et", this.endTime);
                return fragment;
            }
            case 1:
                return DayUsageFrg.newInstance(3, this.packageName, false,
                        new long[]{DateSizeUtils.startOfDay(this.beginTime)},
                        new long[]{DateSizeUtils.addDays(1, this.endTime)});
            case 2: {
                Fragment fragment = new UsageChartFragment3();
                Bundle args = new Bundle();
                args.putString("pn", this.packageName);
                args.putString("an", this.appName);
                args.putLong("bt", this.beginTime);
                args.putLong("et", this.endTime);
                fragment.setArguments(args);
                return fragment;
            }
            default: {
                // The range timeline narrowed to the app; like newInstanceForPackage, no screen rows.
                TimelineFragment fragment = TimelineFragment.newInstanceForRange(
                        new long[]{this.beginTime}, new long[]{DateSizeUtils.addDays(1, this.endTime)},
                        PrefWnd.isAppUsageTimelineEnabled(), false, PrefWnd.isNotyUsageTimelineEnabled());
                fragment.getArguments().putString(TimelineFragment.KEY_PACKAGE_NAME, this.packageName);
                return fragment;
            }
        }
    }
}
