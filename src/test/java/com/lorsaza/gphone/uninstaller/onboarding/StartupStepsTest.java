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

import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.free.MainApp;
import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.setup.AppSetupWnd;
import com.lorsaza.gphone.uninstaller.wnd.AdFreeRewardedVideoWnd;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;

import unnamed.ConfirmDialogFragment2;

@RunWith(RobolectricTestRunner.class)
public class StartupStepsTest {
    /** The app's preference stores are static and would keep another test's values. */
    @Before
    public void freshPrefs() {
        MultiProcessPreferencesManager.prefStores.clear();
    }

    /** On a first run the launcher walks its steps (ad-free offer, agreement) into the setup wizard. */
    @Test
    public void firstRunReachesTheSetupWizard() {
        // the manifest's Application has started and its launcher is MainWnd
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApp);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals(MainWnd.class.getName(), app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name);
        MainWnd wnd = Robolectric.buildActivity(MainWnd.class, main.setClassName(app, MainWnd.class.getName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, wnd.getStartup().step);
        Intent offer = shadowOf(wnd).getNextStartedActivity();
        assertEquals(AdFreeRewardedVideoWnd.class.getName(), offer.getComponent().getClassName());
        shadowOf(wnd).receiveResult(offer, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, wnd.getStartup().step);
        DialogFragment agreement = (DialogFragment) wnd.getSupportFragmentManager()
                .findFragmentByTag(ConfirmDialogFragment2.class.getName());
        ((AlertDialog) agreement.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, wnd.getStartup().step);
        assertTrue(wnd.getStartup().held);
        Intent setup = shadowOf(wnd).getNextStartedActivity();
        assertEquals(AppSetupWnd.class.getName(), setup.getComponent().getClassName());
    }

    /** A user who leaves the app and comes back while the agreement's buttons are held off can still agree. */
    @Test
    public void agreementButtonComesBackAfterLeavingTheApp() {
        ActivityController<MainWnd> c = Robolectric.buildActivity(MainWnd.class).setup();
        MainWnd wnd = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(wnd).receiveResult(shadowOf(wnd).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment agreement = (DialogFragment) wnd.getSupportFragmentManager()
                .findFragmentByTag(ConfirmDialogFragment2.class.getName());

        c.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertTrue(((AlertDialog) agreement.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
    }

    /** Once the app is set up, the next start's steps end on the home screen (default_wnd: the dashboard). */
    @Test
    public void setUpAppReachesTheHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.setUpApp(app);

        MainWnd wnd = Robolectric.buildActivity(MainWnd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent offer = shadowOf(wnd).getNextStartedActivity();
        assertEquals(AdFreeRewardedVideoWnd.class.getName(), offer.getComponent().getClassName());
        shadowOf(wnd).receiveResult(offer, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(wnd.getStartup().done);
        assertTrue(wnd.isFinishing());
        Intent home = shadowOf(wnd).getNextStartedActivity();
        assertEquals(DashboardWnd.class.getName(), home.getComponent().getClassName());
    }
}
