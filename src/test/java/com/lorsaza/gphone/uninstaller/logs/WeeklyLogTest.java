package com.lorsaza.gphone.uninstaller.logs;

import static com.lorsaza.gphone.uninstaller.TestDevice.install;
import static com.lorsaza.gphone.uninstaller.TestDevice.sign;
import static com.lorsaza.gphone.uninstaller.TestDevice.tap;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.baseui.DrawerTest;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogMonthlyWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfMonthWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfWeekWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogWeeklyWnd;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppCursor;
import unnamed.AppInfo;
import unnamed.DateSizeUtils;
import unnamed.SortableAppListWnd;
import unnamed.UsageHistoryUtil;
import unnamed.UsageLogChartFragment;

@RunWith(RobolectricTestRunner.class)
public class WeeklyLogTest {
    /**
     * J20: the weekly and the monthly log, opened by their drawer rows, chart the recorded usage per week / month;
     * the chart's circle opens that week's / month's log, which shows the usage.
     */
    @Test
    public void weeklyAndMonthlyLogsOpenTheirPeriod() {
        Application app = DrawerTest.signedApp();
        install(app, "com.example.game", "Game");
        UsageHistoryUtil.updateAppRecord(3, 2, 90 * 60000L, System.currentTimeMillis(), app, "com.example.game");
        openPeriod(R.id.menu_usage_history_weekly, UsageLogWeeklyWnd.class, UsageLogOfWeekWnd.class);
        openPeriod(R.id.menu_usage_history_monthly, UsageLogMonthlyWnd.class, UsageLogOfMonthWnd.class);
    }

    /** J20: a past week opened from the weekly chart shows, in its circle, the usage of the day under its cursor, and on its apps page the week's usage of the app. */
    @Test
    public void weekCircleShowsTheCursorDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        sign(app);
        install(app, "com.example.game", "Game");
        long now = System.currentTimeMillis();
        for (int d = 1; d <= 14; d++) {
            UsageHistoryUtil.updateAppRecord(3, 2, 61 * 60000L, now - d * 86400000L, app, "com.example.game");
        }
        FragmentActivity wnd = Robolectric.buildActivity(UsageLogWeeklyWnd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
            if (f instanceof UsageLogChartFragment) {
                ((UsageLogChartFragment) f).chartView.cursorTime = DateSizeUtils.startOfWeek(now - 7 * 86400000L); // dragged onto last week
                f.requireView().findViewById(R.id.circle_container).performClick();
            }
        }
        Intent weekIntent = shadowOf(wnd).getNextStartedActivity();
        Activity week = Robolectric.buildActivity(UsageLogOfWeekWnd.class, weekIntent).setup().get();
        waitFor(week.getWindow().getDecorView(), "1h 1m\n2");
        // swiped to its apps page (page 6), which then loads the week's usage per app
        ((ViewPager) week.findViewById(R.id.pager)).setCurrentItem(6);
        SortableAppListWnd apps = null;
        for (Fragment f : ((FragmentActivity) week).getSupportFragmentManager().getFragments()) {
            if (f instanceof SortableAppListWnd) apps = (SortableAppListWnd) f;
        }
        for (int i = 0; i < 100 && apps.adapter.getCursor() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        AppInfo row = new AppInfo();
        apps.adapter.getCursor().moveToFirst();
        AppCursor.populate(apps.adapter.getCursor(), row);
        assertEquals(7 * 61 * 60000L, row.dataSize); // seven days of 61 minutes
    }

    private static void openPeriod(int row, Class<? extends FragmentActivity> log, Class<? extends Activity> period) {
        CheckyLogWnd from = Robolectric.buildActivity(CheckyLogWnd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = DrawerTest.pick(from, from.getDrawerLayout(), from.getNavigationView(), from.getRecyclerView(), row);
        assertEquals(log.getName(), opened.getComponent().getClassName());
        FragmentActivity wnd = Robolectric.buildActivity(log, opened).setup().get();
        waitFor(wnd.getWindow().getDecorView(), "Average 1h 30m");
        for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
            if (f instanceof UsageLogChartFragment) tap(f.requireView().findViewById(R.id.circle_container)); // the circle
        }
        Intent next = shadowOf(wnd).getNextStartedActivity();
        assertEquals(period.getName(), next.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(period, next).setup().get();
        waitFor(shown.getWindow().getDecorView(), "Average 1h 30m #3 / Day");
    }
}
