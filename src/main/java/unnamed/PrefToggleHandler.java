/*
 * Callback run with a boolean result for one of six notification or reminder preferences in
 * PrefWnd, chosen by caseIndex. When the result is not true, the matching preference is stored as
 * false and disabled through the window's AppPrefs. In both branches the related follow-up then
 * runs: rescheduling a check, refreshing the install summary, reapplying the high-usage reminder,
 * restarting the foreground service or updating the active notification list. The return value is
 * always null.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.srvc.MainRecv;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

public final class PrefToggleHandler implements Function1 {
    /**
     * Picks the branch in invoke: 0 to 4 map to noty_daily_install, noty_app_install,
     * high_usage_reminder, mua_noty and laa_noty, and any other value to daily_usage_reminder.
     */
    public final int caseIndex;

    public final PrefWnd prefWnd;

    public PrefToggleHandler(PrefWnd prefWnd, int index) {
        this.caseIndex = index;
        this.prefWnd = prefWnd;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only Boolean.TRUE counts as true; null or any non-Boolean argument takes the turn-off
        // branch.
        boolean zIsTrue = Boolean.TRUE.equals(obj);
        AppPrefs appPrefs = this.prefWnd.prefController;
        switch (this.caseIndex) {
            case 0:
                // Storing false and disabling the preference happen before the follow-up, so
                // rescheduling and the summary run after the stored value is already false.
                if (!zIsTrue) {
                    PrefWnd.setBooleanPref("noty_daily_install", false);
                    appPrefs.disablePref("noty_daily_install");
                    MainRecv.scheduleDailyInstallCheck(this.prefWnd);
                    appPrefs.updateInstallNotySummary();
                } else {
                    MainRecv.scheduleDailyInstallCheck(this.prefWnd);
                    appPrefs.updateInstallNotySummary();
                }
                break;
            case 1:
                // Only the install notification summary follows here; nothing is rescheduled.
                if (!zIsTrue) {
                    PrefWnd.setBooleanPref("noty_app_install", false);
                    appPrefs.disablePref("noty_app_install");
                    appPrefs.updateInstallNotySummary();
                } else {
                    appPrefs.updateInstallNotySummary();
                }
                break;
            case 2:
                if (!zIsTrue) {
                    PrefWnd.setBooleanPref("high_usage_reminder", false);
                    appPrefs.disablePref("high_usage_reminder");
                    // The reminder is reapplied in both branches, after the preference has been
                    // turned off in this one.
                    appPrefs.applyHighUsageReminder(this.prefWnd);
                } else {
                    appPrefs.applyHighUsageReminder(this.prefWnd);
                }
                break;
            case 3:
                if (!zIsTrue) {
                    PrefWnd.setBooleanPref("mua_noty", false);
                    appPrefs.disablePref("mua_noty");
                    // The foreground service is restarted in both branches, so it picks up either
                    // state.
                    appPrefs.restartForegroundService(this.prefWnd);
                } else {
                    appPrefs.restartForegroundService(this.prefWnd);
                }
                break;
            case 4:
                if (!zIsTrue) {
                    PrefWnd.setBooleanPref("laa_noty", false);
                    appPrefs.disablePref("laa_noty");
                    // Refresh runs only when laa_noty reads true and isAppUsageV2Enabled holds;
                    // otherwise the list is shown with false.
                    boolean enabled = AppPrefs.getInstance().getBoolean("laa_noty", false);
                    if (enabled && PrefWnd.isAppUsageV2Enabled() && AppPrefs.getInstance().getBoolean("laa_noty", false)) {
                        Context applicationContext = this.prefWnd.getApplicationContext();
                        ActiveNotificationList.refresh(applicationContext);
                    } else {
                        ActiveNotificationList.show(this.prefWnd, false);
                    }
                } else {
                    // Same decision as the turn-off branch, without writing the preference first.
                    boolean enabled = AppPrefs.getInstance().getBoolean("laa_noty", false);
                    if (enabled && PrefWnd.isAppUsageV2Enabled() && AppPrefs.getInstance().getBoolean("laa_noty", false)) {
                        Context applicationContext2 = this.prefWnd.getApplicationContext();
                        ActiveNotificationList.refresh(applicationContext2);
                    } else {
                        ActiveNotificationList.show(this.prefWnd, false);
                    }
                }
                break;
            default:
                // Reached for caseIndex 5 or any value outside 0 to 4.
                if (!zIsTrue) {
                    PrefWnd.setBooleanPref("daily_usage_reminder", false);
                    appPrefs.disablePref("daily_usage_reminder");
                    MainRecv.scheduleDailyUsageCheck(this.prefWnd);
                } else {
                    MainRecv.scheduleDailyUsageCheck(this.prefWnd);
                }
                break;
        }
        return null;
    }
}
