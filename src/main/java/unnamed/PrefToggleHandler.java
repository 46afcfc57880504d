package unnamed;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.srvc.MainRecv;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

/**
 * caseIndex picks the preference. 0 is "noty_daily_install", 1 "noty_app_install", 2
 * "high_usage_reminder", 3 "mua_noty" and 4 "laa_noty". Any other value handles
 * "daily_usage_reminder".
 */
public final class PrefToggleHandler implements Function1 {
    public final int caseIndex;

    public final PrefWnd prefWnd;

    public PrefToggleHandler(PrefWnd prefWnd, int index) {
        this.caseIndex = index;
        this.prefWnd = prefWnd;
    }

    @Override
    public final Object invoke(Object obj) {
        // When the toggle is off, each case first writes false and removes the key from appPrefs,
        // then reschedules or refreshes. The follow-up therefore runs against the cleared
        // preference.
        boolean zIsTrue = AppHelper.isTrue((Boolean) obj);
        AppPrefs appPrefs = this.prefWnd.appPrefs;
        switch (this.caseIndex) {
            case 0:
                if (!zIsTrue) {
                    PrefWnd.setBooleanPref("noty_daily_install", false);
                    appPrefs.remove("noty_daily_install");
                    MainRecv.rescheduleDailyInstallCheck(this.prefWnd);
                    appPrefs.apply();
                } else {
                    MainRecv.rescheduleDailyInstallCheck(this.prefWnd);
                    appPrefs.apply();
                }
                break;
            // This case only saves. Nothing is rescheduled.
            case 1:
                if (!zIsTrue) {
                    PrefWnd.setBooleanPref("noty_app_install", false);
                    appPrefs.remove("noty_app_install");
                    appPrefs.apply();
                } else {
                    appPrefs.apply();
                }
                break;
            case 2:
                if (!zIsTrue) {
                    PrefWnd.setBooleanPref("high_usage_reminder", false);
                    appPrefs.remove("high_usage_reminder");
                    appPrefs.updateHighUsageNoty(this.prefWnd);
                } else {
                    appPrefs.updateHighUsageNoty(this.prefWnd);
                }
                break;
            case 3:
                if (!zIsTrue) {
                    PrefWnd.setBooleanPref("mua_noty", false);
                    appPrefs.remove("mua_noty");
                    appPrefs.updateMuaNoty(this.prefWnd);
                } else {
                    appPrefs.updateMuaNoty(this.prefWnd);
                }
                break;
            // Both branches use the same scheduling test. The DEFAULT-dispatched task runs only
            // when "laa_noty" reads true and app usage v2 is enabled. Otherwise LoadWork runs on
            // IO.
            case 4:
                if (!zIsTrue) {
                    PrefWnd.setBooleanPref("laa_noty", false);
                    appPrefs.remove("laa_noty");
                    boolean enabled = AppPrefs.getInstance().getBoolean("laa_noty", false);
                    ArrayList list = SharedLists.items;
                    if (enabled && PrefWnd.isAppUsageV2Enabled() && AppPrefs.getInstance().getBoolean("laa_noty", false)) {
                        Context applicationContext = this.prefWnd.getApplicationContext();
                        CoroutineUtils.startCoroutineDefaults(CoroutineDispatchers.scope, Dispatchers2.DEFAULT, 0, new CoroutineTask2(applicationContext, null, 18), 2);
                    } else {
                        CoroutineUtils.startCoroutineDefaults(CoroutineDispatchers.scope, Dispatchers2.IO, 0, new LoadWork(this.prefWnd, false, null, 5), 2);
                    }
                } else {
                    String tag = PrefWnd.TAG;
                    boolean enabled = AppPrefs.getInstance().getBoolean("laa_noty", false);
                    ArrayList list = SharedLists.items;
                    if (enabled && PrefWnd.isAppUsageV2Enabled() && AppPrefs.getInstance().getBoolean("laa_noty", false)) {
                        Context applicationContext2 = this.prefWnd.getApplicationContext();
                        CoroutineUtils.startCoroutineDefaults(CoroutineDispatchers.scope, Dispatchers2.DEFAULT, 0, new CoroutineTask2(applicationContext2, null, 18), 2);
                    } else {
                        CoroutineUtils.startCoroutineDefaults(CoroutineDispatchers.scope, Dispatchers2.IO, 0, new LoadWork(this.prefWnd, false, null, 5), 2);
                    }
                }
                break;
            default:
                if (!zIsTrue) {
                    PrefWnd.setBooleanPref("daily_usage_reminder", false);
                    appPrefs.remove("daily_usage_reminder");
                    MainRecv.rescheduleDailyUsageCheck(this.prefWnd);
                } else {
                    MainRecv.rescheduleDailyUsageCheck(this.prefWnd);
                }
                break;
        }
        return null;
    }
}
