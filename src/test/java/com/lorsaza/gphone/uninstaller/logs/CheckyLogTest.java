package com.lorsaza.gphone.uninstaller.logs;

import static com.lorsaza.gphone.uninstaller.TestDevice.until;
import static com.lorsaza.gphone.uninstaller.TestDevice.sign;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogWnd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppPrefs;
import unnamed.ChartCheckyFragment;
import unnamed.CheckyCalendarFragment;
import unnamed.MainWndBase;
import unnamed.UsageDb;

@RunWith(RobolectricTestRunner.class)
public class CheckyLogTest {
    /** The preferences outlive the test's application: the home screen and the log's page go back to the defaults. */
    @After
    public void restoreHomeScreen() {
        AppPrefs.put("dashboard", "default_wnd");
        AppPrefs.put(1, "pcl_vt");
    }

    /**
     * With the phone-check log as home screen, the app's start opens its chart over the recorded
     * checks; the page picked last (pcl_vt) opens next time: the calendar of the recorded days.
     */
    @Test
    public void checkyLogChartsTheRecordedChecks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        sign(app);
        for (int i = 0; i < 7; i++) UsageDb.insertCheckyRecord(app, 1, 0L, System.currentTimeMillis());
        AppPrefs.put("checky", "default_wnd");

        MainWnd launcher = Robolectric.buildActivity(MainWnd.class).get();
        MainWndBase.startWnd(launcher, false);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(CheckyLogWnd.class.getName(), next.getComponent().getClassName());
        ActivityController<CheckyLogWnd> shown = Robolectric.buildActivity(CheckyLogWnd.class, next).setup();
        CheckyLogWnd wnd = shown.get();
        ChartCheckyFragment chart = (ChartCheckyFragment) wnd.pagerAdapter.currentFragment;
        until(() -> chart.chartView.getVisibility() == View.VISIBLE && chart.errorText.getText().toString().contains(" 7 "));
        assertEquals(View.VISIBLE, chart.chartView.getVisibility());
        assertTrue(chart.errorText.getText().toString(), chart.errorText.getText().toString().contains(" 7 "));

        wnd.pager.setCurrentItem(0); // the calendar ("List")
        shown.pause().stop().destroy();
        CheckyLogWnd again = Robolectric.buildActivity(CheckyLogWnd.class, next).setup().get();
        CheckyCalendarFragment days = (CheckyCalendarFragment) again.pagerAdapter.currentFragment;
        for (int i = 0; i < 100 && (days.calendarView == null || days.calendarView.getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, days.calendarView.getVisibility());
    }
}
