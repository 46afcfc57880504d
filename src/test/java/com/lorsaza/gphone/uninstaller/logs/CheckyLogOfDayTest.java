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

    /** What the tracker does on an unlock: the day's check count and the screen-on event. */
    static void unlock(Application app, long time) {
        CheckPhoneQuery.recordCheck(app, 1, 0L, time);
        NotificationUpdater.update(app, false, true, time, 0L, true);
    }

    /** The day's hour-by-hour page once its chart and average show. */
    static DayUsageFrg hoursCharted(CheckyLogOfDayWnd day) {
        shadowOf(Looper.getMainLooper()).idle();
        DayUsageFrg hours = (DayUsageFrg) day.pagerAdapter.getPage(0);
        until(() -> hours.chartView.getVisibility() == View.VISIBLE && hours.averageView.getText().toString().startsWith("average "));
        return hours;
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
            unlock(app, now - i * 60000L);
        }
        CheckyLogWnd wnd = Robolectric.buildActivity(CheckyLogWnd.class).setup().get();
        ChartCheckyFragment chart = (ChartCheckyFragment) wnd.pagerAdapter.currentFragment;
        idleUntil(chart.chartView);

        tap(chart.getView().findViewById(R.id.action_all));
        Intent open = shadowOf(wnd).getNextStartedActivity();
        assertEquals(CheckyLogOfDayWnd.class.getName(), open.getComponent().getClassName());
        CheckyLogOfDayWnd day = Robolectric.buildActivity(CheckyLogOfDayWnd.class, open).setup().get();
        assertEquals(DateSizeUtils.startOfDay(now), day.getSelectedDate());
        DayUsageFrg hours = hoursCharted(day);
        assertEquals(View.VISIBLE, hours.chartView.getVisibility());
        assertTrue(hours.averageView.getText().toString(), hours.averageView.getText().toString().startsWith("average "));
        day.getViewPager().setCurrentItem(1);
        List<String> timeline = waitFor(day.pagerAdapter.getPage(1).getView(), "Screen on (unlocked)");
        // the list's empty text goes with its rows
        assertFalse(timeline.toString(), timeline.contains("No activity log"));
    }

    /**
     * A day with four unlocks in three clock hours (one, one, two) shows an average of 1 check an
     * hour in its day window, not 2. The day is yesterday, whose hours are past at any time of day.
     */
    @Test
    public void hourlyAverageOfChecksRoundsToNearest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        sign(app);
        long yesterday = DateSizeUtils.addDays(-1, DateSizeUtils.startOfDay(System.currentTimeMillis()));
        for (long minutes : new long[] {9 * 60 + 5, 10 * 60 + 5, 11 * 60 + 5, 11 * 60 + 35}) {
            unlock(app, yesterday + minutes * 60000L);
        }
        // as the log's chart and calendar open a day
        Intent open = new Intent(app, CheckyLogOfDayWnd.class).putExtra(CheckyLogOfDayWnd.Companion.getEXTRA_DATE(), yesterday);
        CheckyLogOfDayWnd day = Robolectric.buildActivity(CheckyLogOfDayWnd.class, open).setup().get();
        assertEquals(yesterday, day.getSelectedDate());
        DayUsageFrg hours = hoursCharted(day);
        assertEquals("average 1 / hour", hours.averageView.getText().toString());
    }
}
