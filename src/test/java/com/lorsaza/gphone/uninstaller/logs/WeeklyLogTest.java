package com.lorsaza.gphone.uninstaller.logs;

import static com.lorsaza.gphone.uninstaller.TestDevice.install;
import static com.lorsaza.gphone.uninstaller.TestDevice.sign;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogMonthlyWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfMonthWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfWeekWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogWeeklyWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UsageHistoryUtil;
import unnamed.UsageLogChartFragment;

@RunWith(RobolectricTestRunner.class)
public class WeeklyLogTest {
    /**
     * J20: the weekly and the monthly log (drawer rows) chart the recorded usage per week / month;
     * the chart's circle opens that week's / month's log, which shows the usage.
     */
    @Test
    public void weeklyAndMonthlyLogsOpenTheirPeriod() {
        Application app = RuntimeEnvironment.getApplication();
        sign(app);
        install(app, "com.example.game", "Game");
        UsageHistoryUtil.updateAppRecord(3, 2, 90 * 60000L, System.currentTimeMillis(), app, "com.example.game");
        openPeriod(UsageLogWeeklyWnd.class, UsageLogOfWeekWnd.class);
        openPeriod(UsageLogMonthlyWnd.class, UsageLogOfMonthWnd.class);
    }

    private static void openPeriod(Class<? extends FragmentActivity> log, Class<? extends Activity> period) {
        FragmentActivity wnd = Robolectric.buildActivity(log).setup().get();
        waitFor(wnd.getWindow().getDecorView(), "Average 1h 30m");
        for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
            if (f instanceof UsageLogChartFragment) f.requireView().findViewById(R.id.circle_container).performClick();
        }
        Intent next = shadowOf(wnd).getNextStartedActivity();
        assertEquals(period.getName(), next.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(period, next).setup().get();
        waitFor(shown.getWindow().getDecorView(), "Averages 1h 30m #3 / Yesterday");
    }
}
