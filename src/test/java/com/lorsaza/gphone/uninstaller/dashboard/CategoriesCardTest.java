package com.lorsaza.gphone.uninstaller.dashboard;

import static com.lorsaza.gphone.uninstaller.TestDevice.install;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MainWndBase;
import unnamed.PieChartData;
import unnamed.UsageDashboardFragment;
import unnamed.UsageHistoryUtil;

@RunWith(RobolectricTestRunner.class)
public class CategoriesCardTest {
    /** J16: the dashboard's categories cards (the day, the seven days up to it) chart the recorded usage per category. */
    @Test
    public void dayAndWeekCardsShowTheUsagePerCategory() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.game", "Game");
        long now = System.currentTimeMillis();
        UsageHistoryUtil.updateAppRecord(3, 2, 90 * 60000L, now, app, "com.example.game");

        MainWnd launcher = Robolectric.buildActivity(MainWnd.class).get();
        MainWndBase.startWnd(launcher, false);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DashboardWnd.class.getName(), next.getComponent().getClassName());
        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class, next).setup().get();

        for (UsageDashboardFragment card : new UsageDashboardFragment[]{wnd.dayBarView, wnd.weekBarView}) {
            List<String> shown = waitFor(card.requireView(), "1h 30m (100.0%), 1 apps");
            assertEquals(shown.toString(), "Uncategorised", shown.get(shown.indexOf("1h 30m (100.0%), 1 apps") - 1));
            assertEquals(1, ((PieChartData) card.pieChart.chartData).slices.length);
        }
        wnd.dayBarView.requireView().findViewById(R.id.delegate_button_529).performClick();
        assertEquals(UsageLogOfDayWnd.class.getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
    }
}
