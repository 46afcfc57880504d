package com.lorsaza.gphone.uninstaller.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.baseui.DrawerTest;
import com.lorsaza.gphone.uninstaller.bubble.BubbleIgnoredAppsWnd;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.lock.SetupPinWnd;
import com.lorsaza.gphone.uninstaller.lock.UnlockPinWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.MainWndBase;
import unnamed.PinGuard;
import unnamed.SettingsActions;

@RunWith(RobolectricTestRunner.class)
public class PinLockTest {
    static void enter(Activity wnd, String pin) {
        ((EditText) wnd.findViewById(R.id.entry)).setText(pin);
        wnd.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A PIN set up twice is stored; the bubble's ignored apps then open only after that PIN, a wrong one is refused. */
    @Test
    public void pinSetInTheAppGuardsTheIgnoredApps() {
        Activity prefs = Robolectric.buildActivity(Activity.class).setup().get();
        SetupPinWnd setup = Robolectric.buildActivity(SetupPinWnd.class, SetupPinWnd.createIntent(prefs, 0)).setup().get();
        enter(setup, "4711");
        enter(setup, "4711");
        assertTrue(setup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        PinGuard.saveOverUsePin(prefs, shadowOf(setup).getResultIntent().getStringExtra(SetupPinWnd.KEY_SUFFIX_P));
        assertTrue(PinGuard.hasOverUsePin(prefs));

        SettingsActions.run(26, prefs);
        Intent opened = unlock(shadowOf(prefs).getNextStartedActivity(), "4711");
        assertEquals(BubbleIgnoredAppsWnd.class.getName(), opened.getComponent().getClassName());
    }

    /** With a PIN set, Settings in the dashboard's drawer opens the settings only after that PIN, a wrong one is refused. */
    @Test
    public void pinGuardsTheSettingsFromTheDashboard() {
        DrawerTest.signedApp();
        Activity prefs = Robolectric.buildActivity(Activity.class).setup().get();
        SetupPinWnd setup = Robolectric.buildActivity(SetupPinWnd.class, SetupPinWnd.createIntent(prefs, 0)).setup().get();
        enter(setup, "4711");
        enter(setup, "4711");
        PinGuard.saveOverUsePin(prefs, shadowOf(setup).getResultIntent().getStringExtra(SetupPinWnd.KEY_SUFFIX_P));

        MainWnd launcher = Robolectric.buildActivity(MainWnd.class).get();
        MainWndBase.startWnd(launcher, false);
        DashboardWnd dash = Robolectric.buildActivity(DashboardWnd.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = unlock(DrawerTest.pick(dash, dash.getDrawerLayout(), dash.getNavigationView(), dash.getRecyclerView(),
                R.id.menu_settings), "4711");
        assertEquals(PrefWnd.class.getName(), opened.getComponent().getClassName());
    }

    /**
     * Goes through the unlock window that intent starts: the PIN screen asks for the PIN, a wrong one is refused with
     * "try again", then pin unlocks; returns the window started after it.
     */
    static Intent unlock(Intent unlock, String pin) {
        assertEquals(UnlockPinWnd.class.getName(), unlock.getComponent().getClassName());
        ActivityController<UnlockPinWnd> uc = Robolectric.buildActivity(UnlockPinWnd.class, unlock).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent check = shadowOf(uc.get()).getNextStartedActivity();
        assertEquals(SetupPinWnd.class.getName(), check.getComponent().getClassName());
        SetupPinWnd checkWnd = Robolectric.buildActivity(SetupPinWnd.class, check).setup().get();
        // before anything is typed the screen asks for the PIN; only a wrong one says to try again
        TextView hint = checkWnd.findViewById(R.id.hint);
        assertEquals(checkWnd.getString(R.string.pin_check_hint), hint.getText().toString());
        enter(checkWnd, "1234");
        assertFalse(checkWnd.isFinishing());
        assertEquals(checkWnd.getString(R.string.pin_retry), hint.getText().toString());
        enter(checkWnd, pin);
        assertTrue(checkWnd.isFinishing());
        uc.pause();
        shadowOf(uc.get()).receiveResult(check, shadowOf(checkWnd).getResultCode(), null);
        uc.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(uc.get().isFinishing());
        return shadowOf(uc.get()).getNextStartedActivity();
    }
}
