package com.lorsaza.gphone.uninstaller.logs;

import static com.lorsaza.gphone.uninstaller.TestDevice.until;
import static com.lorsaza.gphone.uninstaller.TestDevice.sign;
import static com.lorsaza.gphone.uninstaller.TestDevice.tap;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.List;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogOfDayWnd;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ChartCheckyFragment;
import unnamed.CheckPhoneQuery;
import unnamed.DateSizeUtils;
import unnamed.DayUsageFrg;
import unnamed.NotificationUpdater;

@RunWith(RobolectricTestRunner.class)
public class CheckyLogOfDayTest {
    static void idleUntil(View v) throws InterruptedException {
        for (int i = 0; i < 1200 && v.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The phone-check log's chart opens the day under its cursor; the day's window charts the
     * unlocks the tracker recorded that day, hour by hour, and its timeline lists them.
     */
    @Test
    public void chartDayOpensTheDaysChecks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        sign(app);
        long now = System.currentTimeMillis();
        for (int i = 0; i < 7; i++) {
            // what the tracker does on an unlock: the day's check count and the screen-on event
            CheckPhoneQuery.recordCheck(app, 1, 0L, now - i * 60000L);
            NotificationUpdater.update(app, false, true, now - i * 60000L, 0L, true);
        }
        CheckyLogWnd wnd = Robolectric.buildActivity(CheckyLogWnd.class).setup().get();
        ChartCheckyFragment chart = (ChartCheckyFragment) wnd.pagerAdapter.currentFragment;
        idleUntil(chart.chartView);

        tap(chart.getView().findViewById(R.id.action_all));
        Intent open = shadowOf(wnd).getNextStartedActivity();
        assertEquals(CheckyLogOfDayWnd.class.getName(), open.getComponent().getClassName());
        CheckyLogOfDayWnd day = Robolectric.buildActivity(CheckyLogOfDayWnd.class, open).setup().get();
        assertEquals(DateSizeUtils.startOfDay(now), day.getSelectedDate());
        shadowOf(Looper.getMainLooper()).idle();
        DayUsageFrg hours = (DayUsageFrg) day.pagerAdapter.getPage(0);
        until(() -> hours.chartView.getVisibility() == View.VISIBLE && hours.averageView.getText().toString().startsWith("average "));
        assertEquals(View.VISIBLE, hours.chartView.getVisibility());
        assertTrue(hours.averageView.getText().toString(), hours.averageView.getText().toString().startsWith("average "));
        day.getViewPager().setCurrentItem(1);
        List<String> timeline = waitFor(day.pagerAdapter.getPage(1).getView(), "Screen on (unlocked)");
        // the list's empty text goes with its rows
        assertFalse(timeline.toString(), timeline.contains("No activity log"));
    }
}
