package com.lorsaza.gphone.uninstaller.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.setup.AppSetupWnd;
import com.lorsaza.gphone.uninstaller.wnd.AdFreeRewardedVideoWnd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ConfirmDialogFragment2;

@RunWith(RobolectricTestRunner.class)
public class NextStartTest {
    /**
     * A clean install's first start walks into the setup wizard; once the wizard is done,
     * the next start of the launcher reaches the home screen (its own class: the wizard's state
     * lives in the app's statics, as in a process).
     */
    @Test
    public void nextStartAfterTheWizardReachesTheHomeScreen() throws Exception {
        Application app = SetupWizardTest.freshInstall();
        MainWnd first = Robolectric.buildActivity(MainWnd.class).setup().get();
        Intent setup = walk(first);
        DialogFragment agreement = (DialogFragment) first.getSupportFragmentManager()
                .findFragmentByTag(ConfirmDialogFragment2.class.getName());
        ((AlertDialog) agreement.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        setup = walk(first);
        assertEquals(AppSetupWnd.class.getName(), setup.getComponent().getClassName());
        AppSetupWnd wizard = SetupWizardTest.runWizard(app, setup, null);
        shadowOf(first).receiveResult(setup, shadowOf(wizard).getResultCode(), shadowOf(wizard).getResultIntent());
        walk(first);
        // step 7: the privacy policy, agreed as the user does
        DialogFragment privacy = (DialogFragment) first.getSupportFragmentManager().findFragmentByTag("a31");
        privacy.getDialog().findViewById(R.id.agree).performClick();
        walk(first);

        MainWnd next = Robolectric.buildActivity(MainWnd.class).setup().get();
        Intent home = walk(next);
        assertEquals("next start at step " + next.getStartup().step, DashboardWnd.class.getName(),
                home == null ? null : home.getComponent().getClassName());
        assertTrue(next.isFinishing());
    }

    /** Lets the launcher run its steps, declining the ad-free offer; the screen it opens then. */
    private static Intent walk(MainWnd wnd) {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent started = shadowOf(wnd).getNextStartedActivity();
            if (started == null || !AdFreeRewardedVideoWnd.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
            shadowOf(wnd).receiveResult(started, Activity.RESULT_CANCELED, null);
        }
        return null;
    }
}
