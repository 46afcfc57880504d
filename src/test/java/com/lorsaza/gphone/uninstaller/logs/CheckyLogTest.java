package com.lorsaza.gphone.uninstaller.logs;

import static com.lorsaza.gphone.uninstaller.TestDevice.fireMenu;
import static com.lorsaza.gphone.uninstaller.TestDevice.until;
import static com.lorsaza.gphone.uninstaller.TestDevice.sign;
import static com.lorsaza.gphone.uninstaller.TestDevice.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.lorsaza.gphone.uninstaller.R;

import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogOfDayWnd;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogWnd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;

import unnamed.AppPrefs;
import unnamed.ChartCheckyFragment;
import unnamed.CheckyCalendarFragment;
import unnamed.DateTimeUtils;
import unnamed.DateUtil;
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
        // the chart page's menu shows; its reload item counts a check recorded since
        UsageDb.insertCheckyRecord(app, 1, 0L, System.currentTimeMillis());
        assertTrue(wnd.GetMainToolbar().getMenu().findItem(R.id.menu_apply).isVisible());
        assertTrue(wnd.GetMainToolbar().getMenu().performIdentifierAction(R.id.menu_apply, 0));
        assertTrue(until(() -> chart.errorText.getText().toString().contains(" 8 ")));
        // each item the log shows does what it reads, once: no drawer rows, one Help (the phone checks' page),
        // no "All" (the chart's Details button opens the day)
        assertEquals("{Purchase=LicWnd, Settings=PrefWnd, Function guide=tip, Help=AboutWnd 14, Export=ExportToCsvWnd, Apply=}",
                fireMenu(wnd, wnd.GetMainToolbar().getMenu()).toString());

        wnd.pager.setCurrentItem(0); // the calendar ("List")
        shown.pause().stop().destroy();
        CheckyLogWnd again = Robolectric.buildActivity(CheckyLogWnd.class, next).setup().get();
        CheckyCalendarFragment days = (CheckyCalendarFragment) again.pagerAdapter.currentFragment;
        // the page loads the checks: their calendar shows, not "No phone checks"
        until(() -> days.calendarContainer != null && days.calendarContainer.isShown() && days.calendarView.isShown());
        assertEquals(View.VISIBLE, days.calendarView.getVisibility());
        assertEquals(View.GONE, days.tvEmpty.getVisibility());
    }

    /** A tap on the right half of yesterday's bar titles yesterday, and Details opens yesterday's checks. */
    @Test
    public void tapOnADaysBarOpensThatDay() {
        Application app = RuntimeEnvironment.getApplication();
        sign(app);
        long today = DateUtil.startOfDay(System.currentTimeMillis());
        long yesterday = DateUtil.addDays(-1, today);
        for (int i = 0; i < 9; i++) UsageDb.insertCheckyRecord(app, 1, 0L, DateUtil.addDays(i / 3 - 2, today) + 3600000L);
        CheckyLogWnd wnd = Robolectric.buildActivity(CheckyLogWnd.class).setup().get();
        ChartCheckyFragment chart = (ChartCheckyFragment) wnd.pagerAdapter.currentFragment;
        until(Duration.ofMillis(100), () -> chart.chartView.isShown() && chart.titleText.getText().toString().startsWith("Today"));
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.chartView.getWidth(), chart.chartView.getHeight(), Bitmap.Config.ARGB_8888));
        chart.chartView.draw(canvas);
        // the three days' bars, left to right: yesterday's is the middle one
        List<ShadowCanvas.RectPaintHistoryEvent> bars = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getRectPaintHistoryCount(); i++) bars.add(shadowOf(canvas).getDrawnRect(i));
        bars.sort(Comparator.comparing(b -> b.left));
        assertEquals(3, bars.size());
        ShadowCanvas.RectPaintHistoryEvent bar = bars.get(1);
        int[] at = new int[2];
        chart.chartView.getLocationInWindow(at);
        float x = at[0] + bar.left + (bar.right - bar.left) * 0.9f, y = at[1] + (bar.top + bar.bottom) / 2;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
            chart.chartView.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(chart.titleText.getText().toString(), chart.titleText.getText().toString().startsWith(DateTimeUtils.formatDate(wnd, yesterday) + ","));
        tap(chart.getView().findViewById(R.id.action_all));
        Intent open = shadowOf(wnd).getNextStartedActivity();
        assertEquals(yesterday, open.getLongExtra(CheckyLogOfDayWnd.Companion.getEXTRA_DATE(), 0L));
    }
}
