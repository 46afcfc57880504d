/*
 * Six branches, keyed by kind, read their state from the AppPrefs singleton or from PrefWnd
 * checks. Setup goes through the window's prefController (an AppPrefs), MainRecv scheduling or
 * ActiveNotificationList. Kinds 0 to 4 have their own branch, and any other kind takes the
 * noty_daily_install branch. The answer is a boxed Boolean returned as Object.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.srvc.MainRecv;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.ArrayList;
import kotlin.jvm.functions.Function0;

// Returns whether a preference is already on; if not, starts the matching setup and returns false.
public final class NotificationSettingsCheck implements Function0 {
    /**
     * Branch map: 0 is noty_app_install, 1 the high usage reminder, 2 isMuaNotyEnabled, 3
     * laa_noty, 4 the daily usage reminder, and 5 or more noty_daily_install.
     */
    public final int kind;
    public final PrefWnd window;

    public NotificationSettingsCheck(PrefWnd prefWnd, int checkKind) {
        this.kind = checkKind;
        this.window = prefWnd;
    }

    @Override
    public final Object invoke() {
        PrefWnd prefWnd = this.window;
        switch (this.kind) {
            case 0: {
                Boolean alreadyOn;
                // The key defaults to false, so an absent noty_app_install counts as off and
                // triggers the summary update.
                if (AppPrefs.getInstance().getBoolean("noty_app_install", false)) {
                    alreadyOn = Boolean.TRUE;
                } else {
                    prefWnd.prefController.updateInstallNotySummary();
                    alreadyOn = Boolean.FALSE;
                }
                return alreadyOn;
            }
            case 1: {
                Boolean alreadyOn;
                if (PrefWnd.isHighUsageReminderEnabled(prefWnd)) {
                    alreadyOn = Boolean.TRUE;
                } else {
                    // The controller receives the window itself for the reminder setup.
                    prefWnd.prefController.applyHighUsageReminder(prefWnd);
                    alreadyOn = Boolean.FALSE;
                }
                return alreadyOn;
            }
            case 2: {
                Boolean alreadyOn;
                if (PrefWnd.isMuaNotyEnabled()) {
                    alreadyOn = Boolean.TRUE;
                } else {
                    prefWnd.prefController.restartForegroundService(prefWnd);
                    alreadyOn = Boolean.FALSE;
                }
                return alreadyOn;
            }
            case 3: {
                Boolean alreadyOn;
                if (AppPrefs.getInstance().getBoolean("laa_noty", false)) {
                    alreadyOn = Boolean.TRUE;
                } else {
                    // Re-reads laa_noty. The refresh path runs only when this read,
                    // isAppUsageV2Enabled and a third read of the same key are all true; otherwise
                    // the list is shown from the window with false.
                    boolean enabled = AppPrefs.getInstance().getBoolean("laa_noty", false);
                    if (enabled && PrefWnd.isAppUsageV2Enabled() && AppPrefs.getInstance().getBoolean("laa_noty", false)) {
                        // The refresh takes the application context, while show takes the window.
                        Context applicationContext = prefWnd.getApplicationContext();
                        ActiveNotificationList.refresh(applicationContext);
                    } else {
                        ActiveNotificationList.show(prefWnd, false);
                    }
                    alreadyOn = Boolean.FALSE;
                }
                return alreadyOn;
            }
            case 4: {
                Boolean alreadyOn;
                if (PrefWnd.isDailyUsageReminderEnabled()) {
                    alreadyOn = Boolean.TRUE;
                } else {
                    // This branch calls the MainRecv static directly with the window instead of
                    // going through prefController.
                    MainRecv.scheduleDailyUsageCheck(prefWnd);
                    alreadyOn = Boolean.FALSE;
                }
                return alreadyOn;
            }
            default: {
                Boolean alreadyOn;
                // Only this key defaults to true, so an absent noty_daily_install counts as on and
                // nothing is scheduled.
                if (AppPrefs.getInstance().getBoolean("noty_daily_install", true)) {
                    alreadyOn = Boolean.TRUE;
                } else {
                    AppPrefs prefs = prefWnd.prefController;
                    // Scheduling is called before the summary update, so the summary is rebuilt
                    // after the check has been set up.
                    MainRecv.scheduleDailyInstallCheck(prefWnd);
                    prefs.updateInstallNotySummary();
                    alreadyOn = Boolean.FALSE;
                }
                return alreadyOn;
            }
        }
    }
}
