package com.lorsaza.gphone.uninstaller.reminders;

import static com.lorsaza.gphone.uninstaller.TestDevice.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogDailyOfAppWnd;

import com.lorsaza.gphone.uninstaller.high.ui.HUReminderForAppDlgWnd;
import com.lorsaza.gphone.uninstaller.high.ui.HighUsageRemindWnd;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.HighUsageReminderRow;
import unnamed.AppUsageTracker;
import unnamed.Constants;
import unnamed.CoroutineUtils;
import unnamed.PrefsAccess;
import unnamed.ProcessRestarter;
import unnamed.ProtoReader;
import unnamed.TabbedActivity;
import unnamed.UsageReminderManager;

@RunWith(RobolectricTestRunner.class)
public class OverLimitReminderTest {
    /**
     * The reminder records are a process-wide singleton: each test starts them on its own app; so is the count of
     * reminders up (an earlier test's dialog left resumed would keep the next from opening).
     */
    @Before
    public void freshRecords() {
        UsageReminderManager.instance = null;
        HighUsageRemindWnd.visibleCount.set(0);
    }

    /** An app used past its daily limit gets the reminder dialog when the app-usage check fires. */
    @Test
    public void appOverItsLimitRaisesTheDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = "com.example.game";
        Intent started = overLimitCheckFires(app, pkg);
        assertEquals(HUReminderForAppDlgWnd.class.getName(), started.getComponent().getClassName());
        HUReminderForAppDlgWnd wnd = Robolectric.buildActivity(HUReminderForAppDlgWnd.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pkg, wnd.pkgName);
        assertTrue(((TextView) wnd.findViewById(R.id.html_text)).getText().toString().contains(pkg));
    }

    /**
     * The dialog's buttons take a tap: "Show details" opens the app's usage page (through the launcher and the default
     * start screen, the dashboard); once the pause is over, with 30 minutes picked, "Don't remind me for a while" puts the
     * next check off for 30 minutes and "OK" for one; "Don't remind me today" asks first and its "Yes" puts it off to the
     * next day.
     */
    @Test
    public void dialogButtonsTakeATap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = "com.example.game";
        Intent started = overLimitCheckFires(app, pkg);

        HUReminderForAppDlgWnd wnd = Robolectric.buildActivity(HUReminderForAppDlgWnd.class, started).setup().get();
        tap(wnd.findViewById(R.id.exit));
        Intent details = shadowOf(wnd).getNextStartedActivity();
        assertTrue(wnd.isFinishing());
        Intent log = startScreenOpens(details);
        assertEquals(UsageLogDailyOfAppWnd.class.getName(), log.getComponent().getClassName());
        assertEquals(pkg, log.getStringExtra(TabbedActivity.PACKAGE_NAME_EXTRA));

        wnd = Robolectric.buildActivity(HUReminderForAppDlgWnd.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Spinner interval = wnd.findViewById(R.id.interval);
        interval.setSelection(Arrays.asList(app.getResources().getStringArray(R.array.high_remind_interval_labels)).indexOf("30 minutes"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.hur_dont_remind_recently), ((Button) wnd.findViewById(R.id.primary)).getText().toString());
        tap(wnd.findViewById(R.id.primary));
        assertTrue(wnd.isFinishing());
        assertTrue(TestDevice.until(Duration.ofMillis(10), () -> Math.abs(appCheckDueIn(app) - 30 * 60_000L) < 5_000L));

        wnd = Robolectric.buildActivity(HUReminderForAppDlgWnd.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("30 minutes", ((Spinner) wnd.findViewById(R.id.interval)).getSelectedItem().toString());
        assertEquals(app.getString(android.R.string.ok), ((Button) wnd.findViewById(R.id.dismiss)).getText().toString());
        tap(wnd.findViewById(R.id.dismiss));
        assertTrue(TestDevice.until(Duration.ofMillis(10), () -> Math.abs(appCheckDueIn(app) - 60_000L) < 5_000L));

        wnd = Robolectric.buildActivity(HUReminderForAppDlgWnd.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        tap(wnd.findViewById(R.id.dismiss_today));
        assertFalse(wnd.isFinishing());
        assertEquals(app.getString(R.string.dlg_still_too_long), ((TextView) wnd.findViewById(R.id.message)).getText().toString());
        int sent = shadowOf(app).getBroadcastIntents().size();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        tap(wnd.findViewById(R.id.privacy));
        assertTrue(wnd.isFinishing());
        Calendar until = Calendar.getInstance();
        until.setTimeInMillis(remindTimeSentSince(app, sent).getLongExtra("t", 0));
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), until.get(Calendar.DAY_OF_YEAR));
    }

    /** How long until the app-usage check's alarm is due (Long.MAX_VALUE while none is set). */
    static long appCheckDueIn(Application app) {
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if ("com.lorsaza.gphone.uninstaller.ActionCheckHighAppUsage".equals(shadowOf(a.operation).getSavedIntent().getAction())) {
                return a.getTriggerAtMs() - SystemClock.elapsedRealtime();
            }
        }
        return Long.MAX_VALUE;
    }

    /**
     * The launcher hands a tapped intent's switch and extras to the start screen (its last startup step), the dashboard by
     * default, which opens the window they name: the window it starts.
     */
    public static Intent startScreenOpens(Intent tapped) {
        MainWnd launcher = Robolectric.buildActivity(MainWnd.class, tapped).get();
        ProcessRestarter.restart(launcher, tapped.getIntExtra(Constants.EXTRA_KEY, 0), false, tapped.getExtras());
        Intent start = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DashboardWnd.class.getName(), start.getComponent().getClassName());
        DashboardWnd dash = Robolectric.buildActivity(DashboardWnd.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(dash).getNextStartedActivity();
    }

    /** The last time to remind again that was sent to BgRecv after the first n broadcasts. */
    static Intent remindTimeSentSince(Application app, int n) {
        List<Intent> all = shadowOf(app).getBroadcastIntents();
        Intent last = null;
        for (Intent sent : all.subList(n, all.size())) {
            if ("com.lorsaza.gphone.uninstaller.ActionHighUsageSetLastRemindTime".equals(sent.getAction())) last = sent;
        }
        assertNotNull(last);
        return last;
    }

    /** With greyscale over the limit on (and the secure-settings grant), that check turns the display grey. */
    @Test
    public void appOverItsLimitTurnsTheDisplayGrey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        PrefsAccess.put(true, "high_usage_grayscale");
        ContentResolver cr = app.getContentResolver();
        overLimitCheckFires(app, "com.example.game");
        assertTrue(TestDevice.until(Duration.ofMillis(100), () -> Settings.Secure.getInt(cr, "accessibility_display_daltonizer_enabled", 0) == 1));
        assertEquals(0 /* monochromacy */, Settings.Secure.getInt(cr, "accessibility_display_daltonizer", -1));
    }

    /** The app gets a one-minute daily limit, is used past it, and the app-usage check's alarm fires; returns the window it starts. */
    static Intent overLimitCheckFires(Application app, String pkg) throws Exception {
        PrefsAccess.put(true, "high_usage_reminder");
        PrefsAccess.put(true, "high_app_usage_enable");
        ProtoReader.updateTimes(CoroutineUtils.defaultScope(), new HighUsageReminderRow(pkg, true, 60_000L, false, -1L, System.currentTimeMillis()));
        // the records load on a worker (getInstance waits for it at most a second)
        assertTrue(TestDevice.until(() -> UsageReminderManager.getInstance(app).isNotifyEnabled(pkg)));

        AppUsageTracker.getInstance().onForegroundChanged(new ContextWrapper(app), pkg, System.currentTimeMillis(), false, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // the app-usage check's alarm is due: it goes to BgRecv
        return TestDevice.fireDueAlarms(app);
    }
}
