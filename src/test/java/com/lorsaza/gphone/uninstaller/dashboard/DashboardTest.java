package com.lorsaza.gphone.uninstaller.dashboard;

import static com.lorsaza.gphone.uninstaller.TestDevice.until;
import static com.lorsaza.gphone.uninstaller.TestDevice.install;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.comm.MiniCategoryUsageChartView;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.free.MainWnd;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CategoryUsageFragment;
import unnamed.CounterTable;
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

    /**
     * The first commit's cards in the dashboard's R8-named slots chart the recorded usage: the seven-day usage card
     * (UsageFragment slot) its daily average, the seven-day categories chart (WeekFragment slot) the recorded time.
     */
    @Test
    public void weekCardsShowTheRecordedUsage() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.game", "Game");
        UsageHistoryUtil.updateAppRecord(3, 2, 90 * 60000L, System.currentTimeMillis(), app, "com.example.game");

        MainWnd launcher = Robolectric.buildActivity(MainWnd.class).get();
        MainWndBase.startWnd(launcher, false);
        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class, shadowOf(launcher).getNextStartedActivity()).setup().get();

        waitFor(wnd.usageFragment.requireView(), "Average per day 1h 30m #3 / Day");
        MiniCategoryUsageChartView chart = (MiniCategoryUsageChartView) wnd.weekFragment.categoryUsageChartDelegate
            .getValue(wnd.weekFragment, CategoryUsageFragment.delegatedProperties[1]);
        until(Duration.ofMillis(50), () -> chart.usageSeries.size() == 1 && ((CounterTable) chart.usageSeries.get(0)).getTotal() == 90 * 60000L);
        assertEquals(1, chart.usageSeries.size());
        assertEquals(90 * 60000L, ((CounterTable) chart.usageSeries.get(0)).getTotal());
    }
}
