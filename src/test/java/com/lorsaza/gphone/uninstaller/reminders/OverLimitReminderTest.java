package com.lorsaza.gphone.uninstaller.reminders;

import static org.junit.Assert.assertEquals;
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

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppInfo2;
import unnamed.AppUsageTracker;
import unnamed.CoroutineUtils;
import unnamed.PrefsAccess;
import unnamed.ProtoReader;
import unnamed.UsageReminderManager;

@RunWith(RobolectricTestRunner.class)
public class OverLimitReminderTest {
    /** The reminder records are a process-wide singleton: each test starts them on its own app. */
    @Before
    public void freshRecords() {
        UsageReminderManager.instance = null;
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
