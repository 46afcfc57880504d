package com.lorsaza.gphone.uninstaller.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.bubble.BubbleIgnoredAppsWnd;
import com.lorsaza.gphone.uninstaller.lock.SetupPinWnd;
import com.lorsaza.gphone.uninstaller.lock.UnlockPinWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.PinGuard;
import unnamed.SettingsActions;

@RunWith(RobolectricTestRunner.class)
public class PinLockTest {
    static void enter(Activity wnd, String pin) {
        ((EditText) wnd.findViewById(R.id.entry)).setText(pin);
        wnd.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** J57: a PIN set up twice is stored; the bubble's ignored apps then open only after that PIN, a wrong one is refused. */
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
        Intent unlock = shadowOf(prefs).getNextStartedActivity();
        assertEquals(UnlockPinWnd.class.getName(), unlock.getComponent().getClassName());
        ActivityController<UnlockPinWnd> uc = Robolectric.buildActivity(UnlockPinWnd.class, unlock).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent check = shadowOf(uc.get()).getNextStartedActivity();
        assertEquals(SetupPinWnd.class.getName(), check.getComponent().getClassName());
        SetupPinWnd checkWnd = Robolectric.buildActivity(SetupPinWnd.class, check).setup().get();
        enter(checkWnd, "1234");
        assertFalse(checkWnd.isFinishing());
        enter(checkWnd, "4711");
        assertTrue(checkWnd.isFinishing());
        uc.pause();
        shadowOf(uc.get()).receiveResult(check, shadowOf(checkWnd).getResultCode(), null);
        uc.resume();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(prefs).getNextStartedActivity();
        assertEquals(BubbleIgnoredAppsWnd.class.getName(), opened.getComponent().getClassName());
    }
}
