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
                    prefWnd.prefController.refreshNotifications();
                    b = Boolean.FALSE;
                }
                return b;
            }
            case 1: {
                Boolean b;
                if (PrefWnd.hasRequiredPermission(prefWnd)) {
                    b = Boolean.TRUE;
                } else {
                    prefWnd.prefController.requestRequiredPermission(prefWnd);
                    b = Boolean.FALSE;
                }
                return b;
            }
            case 2: {
                Boolean b;
                if (PrefWnd.isOptionAvailable()) {
                    b = Boolean.TRUE;
                } else {
                    prefWnd.prefController.showOptionSetup(prefWnd);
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
                    ArrayList list = ContentState.entries;
                    // The choice of coroutine depends on a fresh read of laa_noty and on whether
                    // LAA is supported.
                    if (enabled && PrefWnd.isLaaSupported() && AppPrefs.getInstance().getBoolean("laa_noty", false)) {
                        Context applicationContext = prefWnd.getApplicationContext();
                        cft.籦(ehk.灚, eke.鷖, 0, new CoroutineTask2(applicationContext, null, 18), 2);
                    } else {
                        cft.籦(ehk.灚, eke.孌, 0, new PrefWndTask(prefWnd, false, null, 5), 2);
                    }
                    b = Boolean.FALSE;
                }
                return b;
            }
            case 4: {
                Boolean b;
                if (PrefWnd.isAlarmEnabled()) {
                    b = Boolean.TRUE;
                } else {
                    MainRecv.enableAlarm(prefWnd);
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
                    MainRecv.updateDailyAlarm(prefWnd);
                    prefs.refreshNotifications();
                    b = Boolean.FALSE;
                }
                return b;
            }
        }
    }
}
