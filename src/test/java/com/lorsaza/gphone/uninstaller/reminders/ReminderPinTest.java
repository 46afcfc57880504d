package com.lorsaza.gphone.uninstaller.reminders;

import static com.lorsaza.gphone.uninstaller.reminders.PinLockTest.enter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.high.ui.HUReminderForAppDlgWnd;
import com.lorsaza.gphone.uninstaller.lock.SetupPinWnd;
import com.lorsaza.gphone.uninstaller.srvc.MainRecv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.HighUsageReminderRow;
import unnamed.LicenseState;
import unnamed.CoroutineUtils;
import unnamed.PinGuard;
import unnamed.PrefsAccess;
import unnamed.ProtoReader;
import unnamed.UsageReminderManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderPinTest {
    @Before
    public void freshRecords() {
        UsageReminderManager.instance = null;
    }

    /** With a PIN set and the reminder options locked, the over-limit dialog opens locked; its "enter PIN" refuses a wrong PIN and the right one unlocks the dismissal. */
    @Test
    public void reminderIsDismissedOnlyAfterThePin() {
        Application app = RuntimeEnvironment.getApplication();
        Activity prefs = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<SetupPinWnd> sc = Robolectric.buildActivity(SetupPinWnd.class, SetupPinWnd.createIntent(prefs, 0)).setup();
        SetupPinWnd setup = sc.get();
        enter(setup, "4711");
        enter(setup, "4711");
        PinGuard.saveOverUsePin(prefs, shadowOf(setup).getResultIntent().getStringExtra(SetupPinWnd.KEY_SUFFIX_P));
        sc.pause().stop().destroy();
        PrefsAccess.put(true, "lock_high_usage_opts");
        LicenseState.INSTANCE.proFlag.set(true); // the lock is a PRO feature

        String pkg = "com.example.game";
        PrefsAccess.put(true, "high_usage_reminder");
        PrefsAccess.put(true, "high_app_usage_enable");
        ProtoReader.updateTimes(CoroutineUtils.defaultScope(), new HighUsageReminderRow(pkg, true, 60_000L, false, -1L, System.currentTimeMillis()));
        // the records load on a worker (getInstance waits for it at most a second); MainRecv reads them
        assertTrue(TestDevice.until(() -> UsageReminderManager.getInstance(app).isNotifyEnabled(pkg)));
        MainRecv.sendDailyUsageReminder(app, pkg, 60_000L, 120_000L);
        shadowOf(Looper.getMainLooper()).idle();
        Intent dlg = shadowOf(app).getNextStartedActivity();
        assertEquals(HUReminderForAppDlgWnd.class.getName(), dlg.getComponent().getClassName());

        ActivityController<HUReminderForAppDlgWnd> c = Robolectric.buildActivity(HUReminderForAppDlgWnd.class, dlg).setup();
        HUReminderForAppDlgWnd wnd = c.get();
        assertEquals(3 /* locked */, wnd.remindMode);
        assertEquals(View.VISIBLE, wnd.findViewById(R.id.primary_panel).getVisibility());
        assertFalse(wnd.findViewById(R.id.dismiss).isShown());
        TestDevice.tap(wnd.findViewById(R.id.enter_pin));
        Intent check = shadowOf(wnd).getNextStartedActivity();
        assertEquals(SetupPinWnd.class.getName(), check.getComponent().getClassName());
        SetupPinWnd checkWnd = Robolectric.buildActivity(SetupPinWnd.class, check).setup().get();
        enter(checkWnd, "1234");
        assertFalse(checkWnd.isFinishing());
        enter(checkWnd, "4711");
        assertTrue(checkWnd.isFinishing());
        c.pause();
        shadowOf(wnd).receiveResult(check, shadowOf(checkWnd).getResultCode(), null);
        c.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0 /* normal */, wnd.remindMode);
        assertEquals(View.VISIBLE, wnd.findViewById(R.id.empty_panel).getVisibility());
        assertEquals(View.GONE, wnd.findViewById(R.id.primary_panel).getVisibility());
        assertTrue(wnd.findViewById(R.id.dismiss).isShown());
    }
}
