package com.lorsaza.gphone.uninstaller.logs;

import static com.lorsaza.gphone.uninstaller.TestDevice.until;
import static com.lorsaza.gphone.uninstaller.TestDevice.fireMenu;
import static com.lorsaza.gphone.uninstaller.TestDevice.install;
import static com.lorsaza.gphone.uninstaller.TestDevice.sign;
import static com.lorsaza.gphone.uninstaller.TestDevice.texts;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogOfDayWnd;
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogWnd;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActivityLogFragment;
import unnamed.AppPrefs;
import unnamed.DateSizeUtils;
import unnamed.DayUsageFrg;
import unnamed.NotyEventTasks;
import unnamed.UsageLogChartFragment;

@RunWith(RobolectricTestRunner.class)
public class NotyCountLogOfDayTest {
    /** The preferences outlive the test's application: the notification log goes back to off. */
    @After
    public void restoreNotyLog() {
        AppPrefs.put(false, "noty_log");
    }

    /**
     * The notification log's chart opens the day under its cursor (today); the day's window charts
     * the notifications the listener recorded that day by hour (average 5 an hour), its timeline
     * lists them (a row opens the app's details) and its list counts them (#5, all of the day's).
     */
    @Test
    public void chartDayOpensTheDaysNotifications() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        sign(app);
        install(app, "com.example.chat", "Chat");
        AppPrefs.put(true, "noty_log");
        long now = System.currentTimeMillis();
        for (int i = 0; i < 5; i++) {
            // what the notification listener records for each posted notification
            NotyEventTasks.record("com.example.chat", now - i, "Hi", "message " + i);
        }

        NotyCountLogWnd wnd = Robolectric.buildActivity(NotyCountLogWnd.class).setup().get();
        UsageLogChartFragment chart = null;
        for (int i = 0; i < 1200 && (chart == null || chart.chartView == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            chart = (UsageLogChartFragment) wnd.pagerAdapter.getPage(0);
        }
        chart.chartView.cursorTime = DateSizeUtils.startOfDay(now); // the cursor on today's column (a time past noon reads as the next day)
        chart.getView().findViewById(R.id.circle_container).performClick();
        Intent open = shadowOf(wnd).getNextStartedActivity();
        assertEquals(NotyCountLogOfDayWnd.class.getName(), open.getComponent().getClassName());
        assertEquals(DateSizeUtils.startOfDay(now), open.getLongExtra(NotyCountLogOfDayWnd.EXTRA_TIME, 0L));

        NotyCountLogOfDayWnd day = Robolectric.buildActivity(NotyCountLogOfDayWnd.class, open).setup().get();
        assertTrue(waitFor(day.getWindow().getDecorView(), "#5").contains("100.0%"));
        day.viewPager.setCurrentItem(0); // the day's hourly chart
        DayUsageFrg hours = (DayUsageFrg) day.pagerAdapter.getPage(0);
        until(() -> hours.averageView != null && hours.averageView.getText().toString().startsWith("average 5 "));
        assertTrue(hours.averageView.getText().toString(), hours.averageView.getText().toString().startsWith("average 5 "));
        // its menu: Date opens the date picker, Function guide shows the chart's tips
        assertEquals("{Date=DetailFragment MaterialDatePicker, Function guide=tip, Refresh=}", fireMenu(day, day.GetMainToolbar().getMenu()).toString());
        day.viewPager.setCurrentItem(1); // the day's timeline
        waitFor(day.pagerAdapter.getPage(1).getView(), "Chat");
        // a notification's row opens the app's details
        GridView rows = ((ActivityLogFragment) day.pagerAdapter.getPage(1)).gridView;
        int row = 0;
        while (!texts(rows.getChildAt(row), new ArrayList<>()).contains("Chat")) row++;
        rows.performItemClick(rows.getChildAt(row), rows.getFirstVisiblePosition() + row, 0L);
        assertEquals(AppOpts2Wnd.class.getName(), shadowOf(day).getNextStartedActivity().getComponent().getClassName());
    }
}
