package com.lorsaza.gphone.uninstaller.timemodes;

import static com.lorsaza.gphone.uninstaller.TestDevice.until;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.R;

import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UsageTimeLineChartFrg;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogOfDayWnd;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd;
import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import unnamed.AppPrefs;
import unnamed.BaseWnd2;
import unnamed.CalendarScale;
import unnamed.DateUtil;
import unnamed.DayAxisRenderer;
import unnamed.DayStatsViewModel;
import unnamed.EventLogHelper;
import unnamed.LicenseState;
import unnamed.TimeModeConfig;
import unnamed.TimeRange;
import unnamed.UsageHistoryUtil;
import unnamed.WeekdayMapper;

@RunWith(RobolectricTestRunner.class)
public class TimeModeLogTest {
    /**
     * A time mode's card opens the time-mode usage log on that mode, which sums the sessions inside its hours and
     * charts them per day; its circle opens the mode's day window, whose usage page lists each app's time inside the
     * mode's hours and its share of them.
     */
    @Test
    public void timeModeCardOpensItsLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        List<TimeRange> hours = Collections.singletonList(new TimeRange(8, 17, 54));
        WeekdayMapper.setConfigs(Collections.singletonList(new TimeModeConfig("Work", 7L, true, hours, hours, hours, hours, hours, hours, hours)));
        // yesterday 9:00-9:15 and 10:00-10:45, inside the mode's 8-17 range, and 6:00-6:30 before it: sessions as the
        // tracker logs them (activity history, type 7, and the day's usage rows)
        long session = DateUtil.addDays(-1, DateUtil.startOfDay(System.currentTimeMillis())) + 9 * 3600000L;
        TestDevice.install(app, "com.example.game", "Game");
        TestDevice.install(app, "com.example.chat", "Chat");
        EventLogHelper.insertEvent(7, session, 15 * 60000L, app, "com.example.game");
        EventLogHelper.insertEvent(7, session + 3600000L, 45 * 60000L, app, "com.example.chat");
        EventLogHelper.insertEvent(7, session - 3 * 3600000L, 30 * 60000L, app, "com.example.game");
        UsageHistoryUtil.updateAppRecord(2, 0, 45 * 60000L, session, app, "com.example.game");
        UsageHistoryUtil.updateAppRecord(1, 0, 45 * 60000L, session, app, "com.example.chat");
        // the dashboard's time-mode card (UsageChartHolder.onClick) opens the log from its activity
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        BaseWnd2.startWnd(host, UserTimeModeUsageLogWnd.class, 0, false, BundleKt.bundleOf(new kotlin.Pair("tmid", 7L)));
        Intent next = shadowOf(host).getNextStartedActivity();
        UserTimeModeUsageLogWnd wnd = Robolectric.buildActivity(UserTimeModeUsageLogWnd.class, next).setup().get();
        DayStatsViewModel model = wnd.getUsageLogViewModel();
        for (int i = 0; i < 3000 && model.loadState.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(7L, model.getSelectedDay());
        assertNotNull(model.loadState.getValue());
        // the mode's average per day of the window holds the session
        long periods = model.loadState.getValue().getTimestamps().size();
        assertEquals(60 * 60000L / periods, model.loadState.getValue().durations.get(7L, 0L));

        UsageTimeLineChartFrg page = null;
        for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
            if (f instanceof UsageTimeLineChartFrg) page = (UsageTimeLineChartFrg) f;
        }
        ChartView chart = page.getM_vChart();
        until(Duration.ofMillis(100), () -> chart.getWidth() > 0 && !chart.mLayers.isEmpty());
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        // the mode's days are drawn (its day bars: paths through the day points)
        assertTrue(shadowOf(canvas).getPathPaintHistoryCount() > 0);

        chart.cursorTime = session; // the chart moved onto the sessions' day
        TestDevice.tap(page.requireView().findViewById(R.id.view_16d)); // the circle
        Intent day = shadowOf(wnd).getNextStartedActivity();
        assertEquals(UserTimeModeUsageLogOfDayWnd.class.getName(), day.getComponent().getClassName());
        UserTimeModeUsageLogOfDayWnd dayWnd = Robolectric.buildActivity(UserTimeModeUsageLogOfDayWnd.class, day).setup().get();
        // the window's ad step runs 0.8 s after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Work", String.valueOf(dayWnd.getSupportActionBar().getSubtitle()));
        dayWnd.selectPage(3); // the usage page
        List<String> shown = waitFor(dayWnd.getWindow().getDecorView(), "25.0%");
        // the rows (their labels aside, which the app's signature check scrambles here): Chat, then Game
        int chat = shown.indexOf("75.0%");
        assertEquals(shown.toString(), Arrays.asList("45m", "75.0%", "15m", "25.0%"),
                Arrays.asList(shown.get(chat - 1), shown.get(chat), shown.get(chat + 2), shown.get(chat + 3)));
    }

    /** A time mode with no hours set yet: its log's average line reads no time and no sessions, not minus one. */
    @Test
    public void modeWithNoHoursShowsANoughtAverage() {
        TestDevice.sign(RuntimeEnvironment.getApplication());
        List<TimeRange> none = Collections.emptyList();
        WeekdayMapper.setConfigs(Collections.singletonList(new TimeModeConfig("Work", 7L, true, none, none, none, none, none, none, none)));
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        BaseWnd2.startWnd(host, UserTimeModeUsageLogWnd.class, 0, false, BundleKt.bundleOf(new kotlin.Pair("tmid", 7L)));
        UserTimeModeUsageLogWnd wnd = Robolectric.buildActivity(UserTimeModeUsageLogWnd.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(until(Duration.ofMillis(20), () -> wnd.getUsageLogViewModel().loadState.getValue() != null));
        // the log's chart page, under the chart: the average per day
        View average = ((UsageTimeLineChartFrg) wnd.pagerAdapter.getPage(0)).requireView().findViewById(R.id.delegate_text_99);
        assertEquals(Collections.singletonList("average 0s #0 / day"), TestDevice.texts(average, new ArrayList<>()));
    }

    /**
     * With weeks starting on Sunday, the log opens on the period picked (Daily): its chart has an hour scale. Its
     * menu's items do what they read.
     */
    @Test
    public void chartFollowsThePeriodPickedNotTheWeekStart() {
        TestDevice.sign(RuntimeEnvironment.getApplication());
        AppPrefs.put("1", "week_start");
        try {
            UserTimeModeUsageLogWnd wnd = Robolectric.buildActivity(UserTimeModeUsageLogWnd.class).setup().get();
            assertEquals("Daily", String.valueOf(wnd.getSupportActionBar().getSubtitle()));
            UsageTimeLineChartFrg page = (UsageTimeLineChartFrg) wnd.pagerAdapter.getPage(0);
            assertTrue(String.valueOf(page.getM_vChart().scale), page.getM_vChart().scale instanceof DayAxisRenderer);
            // each item the log shows does what it reads, once: no drawer rows; unpaid, Weekly and Monthly offer
            // the purchase
            assertEquals("{Purchase=LicWnd, Settings=PrefWnd, Function guide=tip, Help=AboutWnd 10, Daily=, "
                    + "Weekly=MaterialAlertDialogFragment, Monthly=MaterialAlertDialogFragment, Manage=ManageUserTimeModeWnd, Refresh=}",
                    TestDevice.fireMenu(wnd, wnd.GetMainToolbar().getMenu()).toString());
        } finally {
            AppPrefs.put("0", "week_start");
        }
    }

    /** A paid user picking Weekly, then Daily, in the open log gets the chart redrawn on that period's axis. */
    @Test
    public void periodPickedInTheOpenLogRedrawsTheChartOnItsAxis() {
        TestDevice.sign(RuntimeEnvironment.getApplication());
        try {
            UserTimeModeUsageLogWnd wnd = Robolectric.buildActivity(UserTimeModeUsageLogWnd.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            LicenseState.INSTANCE.proFlag.set(true); // paid (the window's licence check has run)
            ChartView chart = ((UsageTimeLineChartFrg) wnd.pagerAdapter.getPage(0)).getM_vChart();
            wnd.onOptionsItemSelected(new RoboMenuItem(R.id.menu_weekly));
            until(Duration.ofMillis(50), () -> wnd.getUsageLogViewModel().loadState.getValue() != null);
            assertEquals("Weekly", String.valueOf(wnd.getSupportActionBar().getSubtitle()));
            assertTrue(String.valueOf(chart.scale), chart.scale instanceof CalendarScale && ((CalendarScale) chart.scale).kind == 0);
            wnd.onOptionsItemSelected(new RoboMenuItem(R.id.menu_daily));
            until(Duration.ofMillis(50), () -> wnd.getUsageLogViewModel().loadState.getValue() != null);
            assertTrue(String.valueOf(chart.scale), chart.scale instanceof DayAxisRenderer);
        } finally {
            LicenseState.INSTANCE.proFlag.set(false);
            AppPrefs.put(0, "utm_pt");
        }
    }
}
