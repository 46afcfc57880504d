package com.lorsaza.gphone.uninstaller.appdetails;

import static com.lorsaza.gphone.uninstaller.TestDevice.install;
import static com.lorsaza.gphone.uninstaller.TestDevice.installLaunchable;
import static com.lorsaza.gphone.uninstaller.TestDevice.tap;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.wnd.InstallLogOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.NoteWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.IgnoredAppsManager;
import unnamed.UsageHistoryUtil;

@RunWith(RobolectricTestRunner.class)
public class AppOptsTest {
    /** An app row of the dashboard's top-apps card opens that app's details (name, package and its cards). */
    @Test
    public void dashboardRowOpensAppDetails() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.game", "Game");
        UsageHistoryUtil.updateAppRecord(3, 2, 90 * 60000L, System.currentTimeMillis(), app, "com.example.game");
        DashboardWnd dash = Robolectric.buildActivity(DashboardWnd.class).setup().get();
        waitFor(dash.getWindow().getDecorView(), "Game");

        dash.findViewById(R.id.app1).performClick();
        Intent next = shadowOf(dash).getNextStartedActivity();
        assertEquals(AppOpts2Wnd.class.getName(), next.getComponent().getClassName());
        AppOpts2Wnd wnd = Robolectric.buildActivity(AppOpts2Wnd.class, next).setup().get();
        assertTrue(waitFor(wnd.getWindow().getDecorView(), "Game").contains("com.example.game"));
    }

    /** The details screen's note entry opens the app's note; what is typed is saved and shown again. */
    @Test
    public void noteIsSavedAndShownAgain() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.game", "Game");
        UsageHistoryUtil.updateAppRecord(1, 0, 60000L, System.currentTimeMillis(), app, "com.example.game");
        AppOpts2Wnd details = openDetails();

        tap(details.findViewById(R.id.edit_note));
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(details).getNextStartedActivity();
        ActivityController<NoteWnd> note = Robolectric.buildActivity(NoteWnd.class, open).setup();
        note.get().noteEdit.setText("Only on weekends");
        note.pause().stop().destroy();

        NoteWnd again = Robolectric.buildActivity(NoteWnd.class, open).setup().get();
        assertEquals("Only on weekends", again.noteEdit.getText().toString());
    }

    /** The usage card's Ignore puts the app on the ignored list (its usage is no longer counted). */
    @Test
    public void usageCardIgnoresTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        // an app of its own: the ignored list outlives the test in the manager's instance
        install(app, "com.example.chess", "Chess");
        AppOpts2Wnd details = open("com.example.chess", "Chess");

        tap(details.findViewById(R.id.btn_ignore));
        assertTrue(IgnoredAppsManager.getInstance(app).isIgnored("com.example.chess"));
    }

    /** For an app that can be launched, the usage card's Edit opens the settings while per-app usage alerts are off. */
    @Test
    public void usageCardEditOpensTheAlertSettings() {
        Application app = RuntimeEnvironment.getApplication();
        installLaunchable(app, "com.example.game", "Game");
        AppOpts2Wnd details = open("com.example.game", "Game");

        tap(details.findViewById(R.id.btn_edit));
        assertEquals(PrefWnd.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    /** The details screen's install card opens the app's install log. */
    @Test
    public void installCardOpensTheAppsInstallLog() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.game", "Game");
        AppOpts2Wnd details = openDetails();

        tap(details.findViewById(R.id.info_install_log));
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(InstallLogOfAppWnd.class.getName(), open.getComponent().getClassName());
        assertEquals("com.example.game", open.getStringExtra(InstallLogOfAppWnd.packageExtraKey));
        Robolectric.buildActivity(InstallLogOfAppWnd.class, open).setup();
    }

    /** The details screen's Uninstall opens the system's uninstall screen for the app. */
    @Test
    public void uninstallOpensTheSystemUninstaller() {
        install(RuntimeEnvironment.getApplication(), "com.example.game", "Game");
        AppOpts2Wnd details = openDetails();

        tap(details.findViewById(R.id.action_cleanup));
        Intent uninstall = shadowOf(details).getNextStartedActivity();
        assertEquals("android.intent.action.UNINSTALL_PACKAGE", uninstall.getAction());
        assertEquals("package:com.example.game", uninstall.getDataString());
    }

    /** For an app left out of the usage counts, the details screen offers to count it again, and a tap does. */
    @Test
    public void stopIgnoringTheAppsUsage() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.game", "Game");
        IgnoredAppsManager.sInstance = null; // a process-wide singleton: start it on this test's app
        IgnoredAppsManager.postAppTask(app, "com.example.game");
        assertTrue(IgnoredAppsManager.getInstance(app).isIgnored("com.example.game"));
        AppOpts2Wnd details = openDetails();

        tap(details.findViewById(R.id.remove_usage_ignore));
        assertFalse(IgnoredAppsManager.getInstance(app).isIgnored("com.example.game"));
    }

    /** The menu card hands the app on: "View on Google Play" opens its store page, "Share" the share sheet with its link. */
    @Test
    public void playAndShareHandTheAppOn() {
        install(RuntimeEnvironment.getApplication(), "com.example.game", "Game");
        AppOpts2Wnd details = openDetails();

        tap(details.findViewById(R.id.view_on_play));
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertTrue(play.getDataString(), play.getDataString().contains("id=com.example.game"));
        tap(details.findViewById(R.id.share));
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.example.game"));
    }

    /** After the process was killed in the background, the restored details screen's cards still act on the app. */
    @Test
    public void cardsStillWorkAfterProcessDeath() {
        install(RuntimeEnvironment.getApplication(), "com.example.game", "Game");
        MainWnd caller = Robolectric.buildActivity(MainWnd.class).get();
        AppOpts2Wnd.launchByPackage(caller, "com.example.game", "Game", null, false);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<AppOpts2Wnd> first = Robolectric.buildActivity(AppOpts2Wnd.class, intent).setup();
        Bundle saved = new Bundle();
        first.pause().stop().saveInstanceState(saved);
        // a new activity with the saved state and its own (empty) view models, as after process death
        AppOpts2Wnd again = Robolectric.buildActivity(AppOpts2Wnd.class, intent).setup(saved).get();
        shadowOf(Looper.getMainLooper()).idle();

        tap(again.findViewById(R.id.view_on_play));
        Intent play = shadowOf(again).getNextStartedActivity();
        assertNotNull("View on Google Play did nothing", play);
        assertTrue(play.getDataString(), play.getDataString().contains("id=com.example.game"));
        tap(again.findViewById(R.id.info_install_log));
        Intent log = shadowOf(again).getNextStartedActivity();
        assertNotNull("the install log entry did nothing", log);
        assertEquals("com.example.game", log.getStringExtra(InstallLogOfAppWnd.packageExtraKey));
    }

    /** The game's details screen as an app row opens it. */
    static AppOpts2Wnd openDetails() {
        return open("com.example.game", "Game");
    }

    /** An app's details screen as an app row opens it. */
    private static AppOpts2Wnd open(String pkg, String label) {
        MainWnd caller = Robolectric.buildActivity(MainWnd.class).get();
        AppOpts2Wnd.launchByPackage(caller, pkg, label, null, false);
        AppOpts2Wnd details = Robolectric.buildActivity(AppOpts2Wnd.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }
}
