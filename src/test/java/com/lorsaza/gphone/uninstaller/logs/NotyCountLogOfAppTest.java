package com.lorsaza.gphone.uninstaller.logs;

import static com.lorsaza.gphone.uninstaller.TestDevice.until;
import static com.lorsaza.gphone.uninstaller.TestDevice.install;
import static com.lorsaza.gphone.uninstaller.TestDevice.tap;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogOfAppWnd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPrefs;
import unnamed.NotyEventTasks;
import unnamed.NotyIgnoredAppsStore;
import unnamed.UsageLogChartFragment;

@RunWith(RobolectricTestRunner.class)
public class NotyCountLogOfAppTest {
    /** The preferences outlive the test's application: the notification log goes back to off. */
    @After
    public void restoreNotyLog() {
        AppPrefs.put(false, "noty_log");
    }

    /**
     * With the notification log on, an app's details show its notification card; its history entry
     * opens the app's notification log on its chart of the app's notification counts (today's 5: an
     * average of 5 a day).
     */
    @Test
    public void detailsCardOpensTheAppsNotificationLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.chat", "Chat");
        AppPrefs.put(true, "noty_log");
        for (int i = 0; i < 5; i++) {
            // what the notification listener records for each posted notification
            NotyEventTasks.record("com.example.chat", System.currentTimeMillis(), "Hi", "message " + i);
        }

        MainWnd caller = Robolectric.buildActivity(MainWnd.class).get();
        AppOpts2Wnd.launchByPackage(caller, "com.example.chat", "Chat", null, false);
        AppOpts2Wnd details = Robolectric.buildActivity(AppOpts2Wnd.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        tap(details.findViewById(R.id.noty_history));
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(NotyCountLogOfAppWnd.class.getName(), open.getComponent().getClassName());
        NotyCountLogOfAppWnd log = Robolectric.buildActivity(NotyCountLogOfAppWnd.class, open).setup().get();
        assertEquals("Chat", log.getSupportActionBar().getTitle().toString());
        assertTrue(waitFor(log.getWindow().getDecorView(), "Chart").contains("Timeline"));
        UsageLogChartFragment chart = (UsageLogChartFragment) log.pagerAdapter.currentFragment;
        assertEquals(11, chart.getLogType());
        assertEquals("com.example.chat", chart.getPackageName());
        until(() -> chart.chartView.getVisibility() == View.VISIBLE && chart.averageView.getText().toString().startsWith("Average 5 "));
        assertEquals("Average 5 notifications", chart.averageView.getText().toString());
        // the circle shows the count of the day under the cursor (today's bar)
        until(Duration.ofMillis(100), () -> "#5".equals(chart.countView.getText().toString()));
        assertEquals("#5", chart.countView.getText().toString());
    }

    /** With the notification log on, the details' notification card leaves the app out of the log on "Don't track notifications". */
    @Test
    public void detailsCardStopsTrackingTheAppsNotifications() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.mail", "Mail");
        AppPrefs.put(true, "noty_log");
        MainWnd caller = Robolectric.buildActivity(MainWnd.class).get();
        AppOpts2Wnd.launchByPackage(caller, "com.example.mail", "Mail", null, false);
        AppOpts2Wnd details = Robolectric.buildActivity(AppOpts2Wnd.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        tap(details.findViewById(R.id.add_noty_ignore));
        assertTrue(NotyIgnoredAppsStore.getInstance(app).isIgnored("com.example.mail"));
    }
}
