/*
 * Defers one of several small actions behind a single Runnable, so a caller can post work without
 * writing a separate class for each case. The constructor stores a numeric kind plus two untyped
 * objects, and run() switches on that kind, casting the objects to whatever the chosen branch
 * expects. Kind 0 turns a navigation menu selection into a window launch, an intent start or a
 * deferred task. Kinds 1 and 2, and every other value, each forward the pair to a single call on
 * another class. All three fields are final and are set only in the constructor.
 */
package unnamed;

import dramerex.dp1;
import dramerex.ja2;
import dramerex.ps2;
import dramerex.r33;

import android.content.Intent;
import android.view.MenuItem;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.loc.ui.LocationUsageLogWnd;
import com.lorsaza.gphone.uninstaller.pwr.BatteryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;
import com.lorsaza.gphone.uninstaller.wnd.AskAiWnd;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.InstallLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogDailyWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogMonthlyWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogWeeklyWnd;

public final class MenuActionRunnable implements Runnable {
    /**
     * Chooses the branch in run(): 0, 1 and 2 have their own cases, and any other value, negative
     * ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * Receiver for the chosen action; its required type depends on kind, and a mismatch only shows
     * up when run() casts it, as a ClassCastException.
     */
    public final Object target;
    public final Object argument;

    public MenuActionRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Each branch returns right after its one action, so no case falls through into the next.
     */
    @Override public final void run() {
        switch (kind) {
            case 0:
                // Handles a navigation menu selection in the main window.
                blBaseGgFrgWnd baseWnd = (blBaseGgFrgWnd) target;
                MenuItem menuItem = (MenuItem) argument;
                // Kind 0 requires target to be a drawer window (BaseWnd or DrawerBaseWnd) and
                // argument to be a MenuItem; the windows open through BaseWnd2.startWnd (the
                // drawer's startWnd).
                blBaseGgFrgWnd navMenuWnd = baseWnd;
                // Dereferencing the window here throws a NullPointerException at once if target
                // was null, before the menu item is read.
                navMenuWnd.getClass();
                int itemId = menuItem.getItemId();
                // Items are matched by resource id in a chain of ifs; an id that matches none of
                // them reaches the final else and does nothing.
                if (itemId == R.id.menu_manage_apps) {
                    BaseWnd2.startWnd(navMenuWnd, AppListWnd.class, 0, false, null);
                    return;
                } else if (itemId == R.id.menu_install_history) {
                    String beginTimeExtra = InstallLogWnd.beginTimeExtraKey;
                    BaseWnd2.startWnd(navMenuWnd, InstallLogWnd.class, 0, false, null);
                    return;
                } else if (itemId == R.id.menu_usage_history_daily) {
                    int initialPage = UsageLogDailyWnd.startPage;
                    BaseWnd2.startWnd(navMenuWnd, UsageLogDailyWnd.class, 0, false, null);
                    return;
                } else if (itemId == R.id.menu_usage_history_weekly) {
                    BaseWnd2.startWnd(navMenuWnd, UsageLogWeeklyWnd.class, 0, false, null);
                    return;
                } else if (itemId == R.id.menu_usage_history_monthly) {
                    BaseWnd2.startWnd(navMenuWnd, UsageLogMonthlyWnd.class, 0, false, null);
                    return;
                } else if (itemId == R.id.menu_checky_history) {
                    int defaultTab = CheckyLogWnd.DEFAULT_TAB_INDEX;
                    BaseWnd2.startWnd(navMenuWnd, CheckyLogWnd.class, 0, false, null);
                    return;
                } else if (itemId == R.id.menu_battery_history) {
                    BaseWnd2.startWnd(navMenuWnd, BatteryUsageLogWnd.class, 0, false, null);
                    return;
                } else if (itemId == R.id.menu_location_history) {
                    int defaultTab = LocationUsageLogWnd.REQUEST_CODE;
                    // The location log opens only when the device reports the
                    // android.hardware.location feature; without it the tap is silently ignored
                    // and no message is shown.
                    boolean hasSystemFeature = navMenuWnd.getApplicationContext().getPackageManager()
                            .hasSystemFeature("android.hardware.location");
                    if (hasSystemFeature) {
                        BaseWnd2.startWnd(navMenuWnd, LocationUsageLogWnd.class, 0, false, null);
                        return;
                    }
                    return;
                } else if (itemId == R.id.menu_category_history) {
                    int period = CategoryUsageLogWnd.PERIOD_DAILY;
                    BaseWnd2.startWnd(navMenuWnd, CategoryUsageLogWnd.class, 0, false, null);
                    return;
                } else if (itemId == R.id.menu_user_time_mode_history) {
                    BaseWnd2.startWnd(navMenuWnd, UserTimeModeUsageLogWnd.class, 0, false, null);
                    return;
                } else if (itemId == R.id.menu_dashboard) {
                    String timeKey = DashboardWnd.EXTRA_TIME;
                    Intent intent = new Intent(navMenuWnd, DashboardWnd.class);
                    // The dashboard receives the click time as an extra, in milliseconds since the
                    // epoch, so it is started with an explicit Intent instead of through
                    // BaseWnd2.startWnd, which here is always called with the same 0, false, null
                    // arguments.
                    intent.putExtra(DashboardWnd.EXTRA_TIME, System.currentTimeMillis());
                    navMenuWnd.startActivity(intent);
                    return;
                } else if (itemId == R.id.menu_notification_history) {
                    int defaultValue = NotyCountLogWnd.DEFAULT_TAB_INDEX;
                    BaseWnd2.startWnd(navMenuWnd, NotyCountLogWnd.class, 0, false, null);
                    return;
                } else if (itemId == R.id.menu_settings) {
                    String componentNameExtra = PrefWnd.EXTRA_COMPONENT_NAME;
                    // Settings is not opened directly: a MenuTask carrying code 4 is handed to
                    // runWithUnlock together with the window, and the three later items take the
                    // same path, differing only in codes 5, 6 and 7.
                    DateSizeUtils.runWithUnlock(navMenuWnd, new MenuTask(navMenuWnd, 4));
                    return;
                } else if (itemId == R.id.menu_more_apps) {
                    AppUsageSettings.openMoreApps(navMenuWnd);
                    return;
                } else if (itemId == R.id.menu_share_app) {
                    DeviceUtils.shareApp(navMenuWnd, 400);
                    return;
                } else if (itemId == R.id.menu_about) {
                    AboutWnd.show(navMenuWnd, 0, -1);
                    return;
                } else if (itemId == R.id.menu_high_usage_reminder) {
                    String componentNameExtra = PrefWnd.EXTRA_COMPONENT_NAME;
                    DateSizeUtils.runWithUnlock(navMenuWnd, new MenuTask(navMenuWnd, 5));
                    return;
                } else if (itemId == R.id.menu_most_used_apps) {
                    String componentNameExtra = PrefWnd.EXTRA_COMPONENT_NAME;
                    DateSizeUtils.runWithUnlock(navMenuWnd, new MenuTask(navMenuWnd, 6));
                    return;
                } else if (itemId == R.id.menu_last_access_apps) {
                    String componentNameExtra = PrefWnd.EXTRA_COMPONENT_NAME;
                    DateSizeUtils.runWithUnlock(navMenuWnd, new MenuTask(navMenuWnd, 7));
                    return;
                } else if (itemId == R.id.menu_ask_ai) {
                    // Like the dashboard, the ask window opens through a plain Intent, but this
                    // one carries no extras.
                    Intent intent2 = new Intent(navMenuWnd, AskAiWnd.class);
                    navMenuWnd.startActivity(intent2);
                    return;
                } else {
                    return;
                }

            case 1:
                // Kind 1 expects target to be a dp1 and argument to be a String, and passes both
                // straight to the static dp1.a.
                dp1.a((dp1) target, (String) argument);
                return;

            case 2:
                ((ps2) target).b((ja2) argument);
                return;

            default:
                // Any other kind treats target as an Integer and argument as a Runnable; a target
                // of another type throws a ClassCastException before r33.a is reached.
                r33.a((Integer) target, (Runnable) argument);
                return;
        }
    }
}
