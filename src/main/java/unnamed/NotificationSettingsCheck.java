package unnamed;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.srvc.MainRecv;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.ArrayList;
import kotlin.jvm.functions.Function0;

// Returns whether a preference is already on; if not, starts the matching setup and returns false.
public final class NotificationSettingsCheck implements Function0 {
    public final int kind;
    public final PrefWnd window;

    public NotificationSettingsCheck(PrefWnd prefWnd, int i) {
        this.kind = i;
        this.window = prefWnd;
    }

    /**
     * Each case returns TRUE when its condition already holds. Otherwise it starts the matching
     * setup step and returns FALSE, so FALSE means the step has just begun, not that it failed.
     */
    @Override
    public final Object invoke() {
        PrefWnd prefWnd = this.window;
        switch (this.kind) {
            case 0: {
                String s = PrefWnd.EXTRA_COMPONENT_NAME;
                Boolean b;
                // A missing preference counts as off.
                if (AppPrefs.getInstance().getBoolean("noty_app_install", false)) {
                    b = Boolean.TRUE;
                } else {
                    prefWnd.prefController.updateInstallNotySummary();
                    b = Boolean.FALSE;
                }
                return b;
            }
            case 1: {
                Boolean b;
                if (PrefWnd.isHighUsageReminderEnabled(prefWnd)) {
                    b = Boolean.TRUE;
                } else {
                    prefWnd.prefController.applyHighUsageReminder(prefWnd);
                    b = Boolean.FALSE;
                }
                return b;
            }
            case 2: {
                Boolean b;
                if (PrefWnd.isMuaNotyEnabled()) {
                    b = Boolean.TRUE;
                } else {
                    prefWnd.prefController.restartForegroundService(prefWnd);
                    b = Boolean.FALSE;
                }
                return b;
            }
            case 3: {
                String s = PrefWnd.EXTRA_COMPONENT_NAME;
                Boolean b;
                if (AppPrefs.getInstance().getBoolean("laa_noty", false)) {
                    b = Boolean.TRUE;
                } else {
                    boolean enabled = AppPrefs.getInstance().getBoolean("laa_noty", false);
                    // The choice of coroutine depends on a fresh read of laa_noty and on whether
                    // LAA is supported.
                    if (enabled && PrefWnd.isAppUsageV2Enabled() && AppPrefs.getInstance().getBoolean("laa_noty", false)) {
                        Context applicationContext = prefWnd.getApplicationContext();
                        ActiveNotificationList.refresh(applicationContext);
                    } else {
                        ActiveNotificationList.show(prefWnd, false);
                    }
                    b = Boolean.FALSE;
                }
                return b;
            }
            case 4: {
                Boolean b;
                if (PrefWnd.isDailyUsageReminderEnabled()) {
                    b = Boolean.TRUE;
                } else {
                    MainRecv.scheduleDailyUsageCheck(prefWnd);
                    b = Boolean.FALSE;
                }
                return b;
            }
            // Kinds 5 and above land here.
            default: {
                String s = PrefWnd.EXTRA_COMPONENT_NAME;
                Boolean b;
                // Unlike the other checks, this preference defaults to true, so an unset value
                // counts as on and nothing is rescheduled.
                if (AppPrefs.getInstance().getBoolean("noty_daily_install", true)) {
                    b = Boolean.TRUE;
                } else {
                    AppPrefs prefs = prefWnd.prefController;
                    // The alarm is updated before the notifications are refreshed.
                    MainRecv.scheduleDailyInstallCheck(prefWnd);
                    prefs.updateInstallNotySummary();
                    b = Boolean.FALSE;
                }
                return b;
            }
        }
    }
}
