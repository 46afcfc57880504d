/*
 * Tab titles of the day usage logs (UsageLogPagerAdapter): the hourly chart page, the event log
 * page (ActivityLogFragment) and the day window's app list (UsageLogFrg, under the name the
 * window's adapter calls it by).
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.R;

public final class UsageTabTitles {
    private UsageTabTitles() {
    }

    public static String chartTitle(Context context) {
        return context.getString(R.string.app_obj_chart_name);
    }

    public static String logTitle(Context context) {
        return context.getString(R.string.pref_activity_log_title);
    }

    public static String timelineTitle(Context context) {
        return context.getString(R.string.apps);
    }
}
