package com.lorsaza.gphone.uninstaller.reminders;

import static com.lorsaza.gphone.uninstaller.TestDevice.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;

import com.lorsaza.gphone.uninstaller.high.ui.HUReminderForAppDlgWnd;
import com.lorsaza.gphone.uninstaller.high.ui.HighUsageRemindWnd;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppInfo2;
import unnamed.AppUsageTracker;
import unnamed.Constants;
import unnamed.CoroutineUtils;
import unnamed.PrefsAccess;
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

    /** J54: an app used past its daily limit gets the reminder dialog when the app-usage check fires. */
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
     * J54: the dialog's buttons take a tap: "Show details" opens the app's usage page; once the pause is over, "Don't remind
     * me for a while" puts the reminder off, and "Don't remind me today" asks first and its "Yes" puts it off to the next day.
     */
    @Test
    public void dialogButtonsTakeATap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = "com.example.game";
        Intent started = overLimitCheckFires(app, pkg);

        HUReminderForAppDlgWnd wnd = Robolectric.buildActivity(HUReminderForAppDlgWnd.class, started).setup().get();
        tap(wnd.findViewById(R.id.exit));
        Intent details = shadowOf(wnd).getNextStartedActivity();
        assertEquals(4, details.getIntExtra(Constants.EXTRA_START_PAGE, -1));
        assertEquals(pkg, details.getStringExtra(TabbedActivity.PACKAGE_NAME_EXTRA));
        assertTrue(wnd.isFinishing());

        wnd = Robolectric.buildActivity(HUReminderForAppDlgWnd.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        int sent = shadowOf(app).getBroadcastIntents().size();
        long now = System.currentTimeMillis();
        tap(wnd.findViewById(R.id.dismiss));
        assertTrue(wnd.isFinishing());
        Intent putOff = remindTimeSentSince(app, sent);
        assertEquals(pkg, putOff.getStringExtra("p"));
        assertTrue(putOff.getLongExtra("t", 0) > now);

        wnd = Robolectric.buildActivity(HUReminderForAppDlgWnd.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        tap(wnd.findViewById(R.id.dismiss_today));
        assertFalse(wnd.isFinishing());
        assertEquals(app.getString(R.string.dlg_still_too_long), ((TextView) wnd.findViewById(R.id.message)).getText().toString());
        sent = shadowOf(app).getBroadcastIntents().size();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        tap(wnd.findViewById(R.id.privacy));
        assertTrue(wnd.isFinishing());
        Calendar until = Calendar.getInstance();
        until.setTimeInMillis(remindTimeSentSince(app, sent).getLongExtra("t", 0));
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), until.get(Calendar.DAY_OF_YEAR));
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

    /** J53: with greyscale over the limit on (and the secure-settings grant), that check turns the display grey. */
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
        ProtoReader.updateTimes(CoroutineUtils.defaultScope(), new AppInfo2(pkg, true, 60_000L, false, -1L, System.currentTimeMillis()));
        // the records load on a worker (getInstance waits for it at most a second)
        assertTrue(TestDevice.until(() -> UsageReminderManager.getInstance(app).isNotifyEnabled(pkg)));

        AppUsageTracker.getInstance().onForegroundChanged(new ContextWrapper(app), pkg, System.currentTimeMillis(), false, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // the app-usage check's alarm is due: it goes to BgRecv
        return TestDevice.fireDueAlarms(app);
    }
}
