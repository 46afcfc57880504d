/*
 * A pager adapter that builds history pages for one time, with the page set chosen by type, which
 * is fixed at construction. time is mutable and read when each page is created, so pages reflect
 * whatever value it holds at that moment.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class HistoryPagerAdapter extends BasePagerAdapter {
    public long time;
    public final int type;

    public HistoryPagerAdapter(Activity activity, FragmentManager fragmentManager, String[] titles, int i) {
        super(activity, fragmentManager, titles);
        this.type = i;
    }

    @Override
    public final Fragment getItem(int i) {
        // Type 0 yields two pages: an hourly day usage page with 20, then an activity log with 2.
        // Any other type yields three: 10, an activity log with 1, then a usage log with 10. Other
        // positions return null.
        switch (this.type) {
            case 0:
                if (i == 0) {
                    return DayUsageFrg.newHourInstance(20, this.time);
                }
                if (i != 1) {
                    return null;
                }
                return ActivityLogFragment.newInstanceForTime(this.time, 2, false, true, false);
            default:
                if (i == 0) {
                    return DayUsageFrg.newHourInstance(10, this.time);
                }
                if (i == 1) {
                    return ActivityLogFragment.newInstanceForTime(this.time, 1, false, false, true);
                }
                if (i != 2) {
                    return null;
                }
                return UsageLogFrg.newInstance(10, this.time);
        }
    }
}
