package com.lorsaza.gphone.uninstaller.dashboard;

import static com.lorsaza.gphone.uninstaller.TestDevice.install;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.free.MainWnd;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MainWndBase;
import unnamed.UsageHistoryUtil;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /** The home screen (default_wnd: the dashboard) shows today's recorded usage in its cards. */
    @Test
    public void homeScreenShowsTodaysUsage() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.game", "Game");
        long now = System.currentTimeMillis();
        UsageHistoryUtil.updateAppRecord(3, 2, 90 * 60000L, now, app, "com.example.game");

        MainWnd launcher = Robolectric.buildActivity(MainWnd.class).get();
        MainWndBase.startWnd(launcher, false);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DashboardWnd.class.getName(), next.getComponent().getClassName());
        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class, next).setup().get();

        List<String> shown = waitFor(wnd.getWindow().getDecorView(), "Game");
        assertTrue(shown.toString(), shown.contains("1:30\nMost launched apps: 3\nNumber of notifications: 2"));
    }
}
