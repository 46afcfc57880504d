package com.lorsaza.gphone.uninstaller.timemodes;

import static com.lorsaza.gphone.uninstaller.TestDevice.tap;
import static com.lorsaza.gphone.uninstaller.TestDevice.until;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.comm.ChartView;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.sleep.ui.SleepTimeLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogOfDayWnd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BucketBarRenderer;
import unnamed.ChartPoint;
import unnamed.DateSizeUtils;
import unnamed.EventLogHelper;
import unnamed.MainWndBase;
import unnamed.SleepUsageCardFrg;
import unnamed.UsageChartFragment2;

@RunWith(RobolectricTestRunner.class)
public class SleepLogTest {
    /**
     * The dashboard's sleep card shows the average of the nights the tracker recorded (screen-off periods), and
     * its "more" opens the sleep log up to the dashboard's day, which charts each night as a bar.
     */
    @Test
    public void sleepCardOpensSleepLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        long now = System.currentTimeMillis();
        // the last two nights' screen-off periods as the tracker logs them at screen off (type 6 with flag 0x200), with
        // the screen-on (type 5, unlocked) that ended the first
        long night = DateSizeUtils.addDays(-1, DateSizeUtils.startOfDay(now)) + 3600000L;
        EventLogHelper.insertEvent(518, night, 450 * 60000L, app, null);
        EventLogHelper.insertEvent(517, night + 450 * 60000L, 0L, app, null);
        EventLogHelper.insertEvent(518, DateSizeUtils.startOfDay(now) + 3600000L, 6 * 3600000L, app, null);

        MainWnd launcher = Robolectric.buildActivity(MainWnd.class).get();
        MainWndBase.startWnd(launcher, false);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        DashboardWnd dash = Robolectric.buildActivity(DashboardWnd.class, next).setup().get();
        SleepUsageCardFrg card = (SleepUsageCardFrg) dash.getSupportFragmentManager().findFragmentByTag(SleepUsageCardFrg.TAG);
        waitFor(card.requireView(), "Average 6h 45m / day");

        tap(card.requireView().findViewById(R.id.more));
        Intent log = shadowOf(dash).getNextStartedActivity();
        assertEquals(DateSizeUtils.endOfDay(now), log.getLongExtra(SleepTimeLogWnd.SCREEN_SUBTITLE, 0L));
        SleepTimeLogWnd wnd = Robolectric.buildActivity(SleepTimeLogWnd.class, log).setup().get();
        assertTrue(waitFor(wnd.getWindow().getDecorView(), "Average 6h 45m / day").size() > 0);
        // the chart's bars hold both nights
        ChartView chart = ((UsageChartFragment2) wnd.getSupportFragmentManager().findFragmentByTag(UsageChartFragment2.TAG)).getBarChart();
        until(() -> !chart.mLayers.isEmpty());
        List<Long> nights = new ArrayList<>();
        for (Object point : ((BucketBarRenderer) chart.mLayers.get(0)).series.items) {
            if (((ChartPoint) point).value > 0) nights.add(((ChartPoint) point).value);
        }
        assertEquals(Arrays.asList(450 * 60000L, 6 * 3600000L), nights);
        // the summary circle opens the day the chart's cursor is on: on 13:00 yesterday, yesterday's checks
        long yesterday = DateSizeUtils.addDays(-1, DateSizeUtils.startOfDay(now));
        chart.scrollToTime(yesterday + 13 * 3600000L);
        tap(wnd.findViewById(R.id.view_16d));
        assertEquals(yesterday, shadowOf(wnd).getNextStartedActivity().getLongExtra(CheckyLogOfDayWnd.Companion.getEXTRA_DATE(), 0L));
    }

    /** A range with no nights says so in place of the chart. */
    @Test
    public void sleepLogWithoutNightsSaysSo() {
        SleepTimeLogWnd wnd = Robolectric.buildActivity(SleepTimeLogWnd.class).setup().get();
        waitFor(wnd.getWindow().getDecorView(), wnd.getString(R.string.no_sleep_log));
    }
}
