package com.lorsaza.gphone.uninstaller.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.bg.BgRecv;
import com.lorsaza.gphone.uninstaller.high.ui.HUReminderForTotalUsageDlgWnd;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.AppUsageTracker;
import unnamed.PrefsAccess;
import unnamed.UsageHistoryUtil;
import unnamed.UsageReminderManager;

@RunWith(RobolectricTestRunner.class)
public class TotalUsageLimitTest {
    static final String CHECK = "com.lorsaza.gphone.uninstaller.ActionCheckHighTotalUsage";

    @Before
    public void freshRecords() {
        UsageReminderManager.instance = null;
    }

    static ShadowAlarmManager.ScheduledAlarm totalCheck(Application app) {
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (CHECK.equals(shadowOf(a.operation).getSavedIntent().getAction())) return a;
        }
        return null;
    }

    /**
     * With the total-usage limit on (default 1 h), a day of 2 h recorded use comes to the front: the check is set for when the
     * limit would be passed, counted from the day's usage sum. The sums are refused here (the signature check), so the sum is 0:
     * the check is due a full hour later, and when it runs it finds no usage and sets itself again, with no reminder.
     * The grayscale display is set back to normal by BgRecv's ActionSetDisplayColorNormal; a reminder holds its buttons back for
     * the pause.
     */
    @Test
    public void totalUsageCheckRunsOnTheRefusedSum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = "com.example.game";
        PrefsAccess.put(true, "high_usage_reminder");
        UsageHistoryUtil.updateAppRecord(1, 0, 120 * 60_000L, System.currentTimeMillis(), app, pkg);
        AppUsageTracker.getInstance().onForegroundChanged(new ContextWrapper(app), pkg, System.currentTimeMillis(), false, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ShadowAlarmManager.ScheduledAlarm check = totalCheck(app);
        long dueIn = check.getTriggerAtMs() - SystemClock.elapsedRealtime();
        assertTrue("due in " + dueIn, dueIn > 59 * 60_000L && dueIn <= 60 * 60_000L + 1500L);

        check.operation.send();
        // set again, a full hour from the check's run (after it has decided on no reminder)
        assertTrue(TestDevice.until(Duration.ofMillis(100), () -> totalCheck(app).getTriggerAtMs() > check.getTriggerAtMs()));
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(app).grantPermissions("android.permission.WRITE_SECURE_SETTINGS");
        Settings.Secure.putInt(app.getContentResolver(), "accessibility_display_daltonizer_enabled", 1);
        Settings.Secure.putInt(app.getContentResolver(), "accessibility_display_daltonizer", 0);
        new BgRecv().onReceive(app, new Intent("com.lorsaza.gphone.uninstaller.ActionSetDisplayColorNormal"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Settings.Secure.getInt(app.getContentResolver(), "accessibility_display_daltonizer_enabled", -5));

        // the total-usage reminder (as MainRecv opens it) holds its buttons back for the pause (default 3 s)
        app.sendBroadcast(new Intent("com.lorsaza.gphone.uninstaller.ActionShowHighUsageReminder").setPackage(app.getPackageName())
                .putExtra("h", 3_600_000L).putExtra("u", 4_000_000L));
        shadowOf(Looper.getMainLooper()).idle();
        Intent dlg = shadowOf(app).getNextStartedActivity();
        assertEquals(HUReminderForTotalUsageDlgWnd.class.getName(), dlg.getComponent().getClassName());
        HUReminderForTotalUsageDlgWnd wnd = Robolectric.buildActivity(HUReminderForTotalUsageDlgWnd.class, dlg).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(wnd.findViewById(R.id.dismiss).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(wnd.findViewById(R.id.dismiss).isEnabled());
    }
}
