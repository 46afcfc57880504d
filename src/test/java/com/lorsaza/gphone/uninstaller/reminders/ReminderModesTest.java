package com.lorsaza.gphone.uninstaller.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.high.MyToastSrvc;
import com.lorsaza.gphone.uninstaller.high.ui.HUReminderForAppDlgWnd;
import com.lorsaza.gphone.uninstaller.high.ui.HUReminderForPhoneCheckDlgWnd;
import com.lorsaza.gphone.uninstaller.high.ui.HUReminderForTotalUsageDlgWnd;
import com.lorsaza.gphone.uninstaller.srvc.MainRecv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import unnamed.HighUsageReminderRow;
import unnamed.CoroutineUtils;
import unnamed.PrefsAccess;
import unnamed.ProtoReader;
import unnamed.UsageReminderManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderModesTest {
    @Before
    public void freshRecords() {
        UsageReminderManager.instance = null;
    }

    static Intent started(Application app) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The over-limit broadcast the checks send, in each mode: "noty" posts a notification that opens the dialog, "popup" shows
     * the toast overlay; the total-usage and phone-check reminders (sent without a package) open their dialogs.
     */
    @Test
    public void eachModeShowsTheReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = "com.example.game";
        PrefsAccess.put(true, "high_usage_reminder");
        PrefsAccess.put(true, "high_app_usage_enable");
        ProtoReader.updateTimes(CoroutineUtils.defaultScope(), new HighUsageReminderRow(pkg, true, 60_000L, false, -1L, System.currentTimeMillis()));
        // the records load on a worker (getInstance waits for it at most a second); MainRecv reads them
        assertTrue(TestDevice.until(() -> UsageReminderManager.getInstance(app).isNotifyEnabled(pkg)));

        PrefsAccess.put("noty", "high_usage_noty_type");
        MainRecv.sendDailyUsageReminder(app, pkg, 60_000L, 120_000L);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        n.contentIntent.send();
        assertEquals(HUReminderForAppDlgWnd.class.getName(), started(app).getComponent().getClassName());

        PrefsAccess.put("popup", "high_usage_noty_type");
        shadowOf(app).grantPermissions("android.permission.SYSTEM_ALERT_WINDOW");
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        MainRecv.sendDailyUsageReminder(app, pkg, 60_000L, 120_000L);
        shadowOf(Looper.getMainLooper()).idle();
        Intent toast = shadowOf(app).getNextStartedService();
        assertEquals(MyToastSrvc.class.getName(), toast.getComponent().getClassName());
        MyToastSrvc srvc = Robolectric.buildService(MyToastSrvc.class, toast).create().startCommand(0, 1).get();
        ShadowWindowManagerImpl wm = (ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(wm.getViews().contains(srvc.toastView));
        assertTrue(((TextView) srvc.toastView.findViewById(R.id.text)).getText().toString().contains(pkg));

        PrefsAccess.put("dlg", "high_usage_noty_type");
        Intent total = new Intent("com.lorsaza.gphone.uninstaller.ActionShowHighUsageReminder").setPackage(app.getPackageName())
                .putExtra("sw", true).putExtra("h", 3_600_000L).putExtra("u", 4_000_000L).putExtra("db", true);
        app.sendBroadcast(total);
        assertEquals(HUReminderForTotalUsageDlgWnd.class.getName(), started(app).getComponent().getClassName());
        Intent checks = new Intent("com.lorsaza.gphone.uninstaller.ActionShowHighUsageReminder").setPackage(app.getPackageName())
                .putExtra("sw", false).putExtra("ph", 30).putExtra("pu", 31).putExtra("db", true);
        app.sendBroadcast(checks);
        Intent dlg = started(app);
        assertEquals(HUReminderForPhoneCheckDlgWnd.class.getName(), dlg.getComponent().getClassName());
        HUReminderForPhoneCheckDlgWnd wnd = Robolectric.buildActivity(HUReminderForPhoneCheckDlgWnd.class, dlg).setup().get();
        assertTrue(((TextView) wnd.findViewById(R.id.html_text)).getText().toString().contains("31"));
    }
}
