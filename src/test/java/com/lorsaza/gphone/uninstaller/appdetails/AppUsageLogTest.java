package com.lorsaza.gphone.uninstaller.appdetails;

import static com.lorsaza.gphone.uninstaller.TestDevice.install;
import static com.lorsaza.gphone.uninstaller.TestDevice.sign;
import static com.lorsaza.gphone.uninstaller.TestDevice.tap;
import static com.lorsaza.gphone.uninstaller.TestDevice.texts;
import static com.lorsaza.gphone.uninstaller.TestDevice.until;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.squareup.timessquare.CalendarCellView;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogDailyOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogMonthlyOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfMonthOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfWeekOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogWeeklyOfAppWnd;

import android.app.Activity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DateSizeUtils;
import com.lorsaza.gphone.uninstaller.TestDevice;

import unnamed.ActivityLogFragment;
import unnamed.AppCalendarFragment;
import unnamed.EventQueries;
import unnamed.IgnoredAppsManager;
import unnamed.TimelineFragment;
import unnamed.UsageChartFragment3;
import unnamed.UsageHistoryUtil;
import com.lorsaza.gphone.uninstaller.logs.WeeklyLogTest;

@RunWith(RobolectricTestRunner.class)
public class AppUsageLogTest {
    /**
     * The details screen's usage card opens the app's own usage log with its pages; its chart page charts
     * the recorded day and opens that day's log of the app, whose ACTIVITY LOG page lists the app's session
     * of the day and no other app's; its DAILY page shows the calendar of the days with usage.
     */
    @Test
    public void usageCardOpensTheAppsDailyLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        sign(app);
        install(app, "com.example.game", "Game");
        install(app, "com.example.notes", "Notes");
        UsageHistoryUtil.updateAppRecord(3, 0, 90 * 60000L, System.currentTimeMillis(), app, "com.example.game");
        // the sessions of the day as the tracker logs them in the activity log (start, duration, package)
        long today = DateSizeUtils.startOfDay(System.currentTimeMillis());
        EventQueries.dispatchEvent(7, today, 90 * 60000L, app, "com.example.game");
        EventQueries.dispatchEvent(7, today + 90 * 60000L, 20 * 60000L, app, "com.example.notes");
        MainWnd caller = Robolectric.buildActivity(MainWnd.class).get();
        AppOpts2Wnd.launchByPackage(caller, "com.example.game", "Game", null, false);
        AppOpts2Wnd details = Robolectric.buildActivity(AppOpts2Wnd.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        tap(details.findViewById(R.id.click_tag));
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(UsageLogDailyOfAppWnd.class.getName(), next.getComponent().getClassName());
        UsageLogDailyOfAppWnd log = Robolectric.buildActivity(UsageLogDailyOfAppWnd.class, next).setup().get();
        assertTrue(waitFor(log.getWindow().getDecorView(), "DAILY").containsAll(Arrays.asList("CHART", "MONTHLY", "TIMELINE")));
        log.selectPage(1);
        waitFor(log.getWindow().getDecorView(), "Average 1h 30m #3 / Day");
        // the chart's detail entry opens the day's log of the app
        tap(log.findViewById(R.id.detail));
        Intent day = shadowOf(log).getNextStartedActivity();
        assertEquals(UsageLogOfDayOfAppWnd.class.getName(), day.getComponent().getClassName());
        UsageLogOfDayOfAppWnd dayLog = Robolectric.buildActivity(UsageLogOfDayOfAppWnd.class, day).setup().get();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 1200 && shown.stream().noneMatch(t -> t.startsWith("average ")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown = texts(dayLog.getWindow().getDecorView(), new ArrayList<>());
        }
        // its hourly chart of the session (empty, it says "No usage for ...")
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("average ")));
        // its ACTIVITY LOG page: the app's session of the day, not Notes'
        dayLog.getSupportActionBar().setSelectedNavigationItem(1);
        ActivityLogFragment events = WeeklyLogTest.page(dayLog, ActivityLogFragment.class);
        assertTrue(until(() -> events.adapter != null && events.adapter.getCount() == 1));
        List<String> rows = texts(events.requireView(), new ArrayList<>());
        assertTrue(rows.toString(), rows.contains("Game") && !rows.contains("Notes"));

        // the DAILY page: a calendar of the days with usage, today's among them
        log.selectPage(0);
        AppCalendarFragment daily = (AppCalendarFragment) log.getSupportFragmentManager().getFragments().stream()
                .filter(AppCalendarFragment.class::isInstance).findFirst().get();
        assertTrue(TestDevice.until(Duration.ofMillis(50), () -> daily.calendarView != null && daily.calendarView.isShown() && today(daily.calendarView) != null));
    }

    /**
     * The usage card's two- and four-week entries open the app's weekly and monthly logs, charting the
     * recorded usage; their detail entry opens the week's / month's log of the app on it.
     */
    @Test
    public void usageCardOpensTheAppsWeeklyAndMonthlyLogs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        sign(app);
        install(app, "com.example.game", "Game");
        UsageHistoryUtil.updateAppRecord(3, 0, 90 * 60000L, System.currentTimeMillis(), app, "com.example.game");
        MainWnd caller = Robolectric.buildActivity(MainWnd.class).get();
        AppOpts2Wnd.launchByPackage(caller, "com.example.game", "Game", null, false);
        Intent details = shadowOf(caller).getNextStartedActivity();
        int[] entries = {R.id.usage_2wk, R.id.usage_4wk};
        Class<?>[] logs = {UsageLogWeeklyOfAppWnd.class, UsageLogMonthlyOfAppWnd.class};
        Class<?>[] periods = {UsageLogOfWeekOfAppWnd.class, UsageLogOfMonthOfAppWnd.class};
        for (int k = 0; k < 2; k++) {
            AppOpts2Wnd wnd = Robolectric.buildActivity(AppOpts2Wnd.class, details).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            tap(wnd.findViewById(entries[k]));
            Intent next = shadowOf(wnd).getNextStartedActivity();
            assertEquals(logs[k].getName(), next.getComponent().getClassName());
            Activity log = Robolectric.buildActivity(logs[k].asSubclass(Activity.class), next).setup().get();
            awaitUsage(log);
            // the chart's detail entry opens this week's / month's log of the app
            tap(log.findViewById(R.id.detail));
            Intent period = shadowOf(log).getNextStartedActivity();
            assertEquals(periods[k].getName(), period.getComponent().getClassName());
            awaitUsage(Robolectric.buildActivity(periods[k].asSubclass(Activity.class), period).setup().get());
        }
    }

    /**
     * The app's daily log charts on its MONTHLY page one bar a day of the app's usage, and lists on its
     * TIMELINE page the app's own sessions; that page offers its own menu, whose filters toggle.
     */
    @Test
    public void monthlyAndTimelinePagesShowTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        UsageLogDailyOfAppWnd log = chessDailyLog(app);
        log.selectPage(2);
        UsageChartFragment3 monthly = WeeklyLogTest.page(log, UsageChartFragment3.class);
        assertTrue(until(() -> monthly.usageState != null));
        assertEquals(Long.valueOf(90 * 60000L), monthly.usageState.durationByDay.get(DateSizeUtils.getDayKey(System.currentTimeMillis() - 86400000L)));
        log.selectPage(3);
        TimelineFragment timeline = WeeklyLogTest.page(log, TimelineFragment.class);
        waitFor(timeline.requireView(), "45 minutes");
        Menu menu = log.GetMainToolbar().getMenu();
        for (int id : new int[]{R.id.ignore, R.id.refresh, R.id.share}) assertTrue(menu.findItem(id).isVisible());
        for (boolean on : new boolean[]{true, false}) {
            assertTrue(menu.performIdentifierAction(R.id.noty_usage, 0));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(on, timeline.isNotyUsageAllowed());
        }
        // Ignore ignores the app, and the menu then offers Remove ignored, which brings it back
        for (int[] item : new int[][]{{R.id.ignore, R.id.remove_ignored}, {R.id.remove_ignored, R.id.ignore}}) {
            assertTrue(menu.performIdentifierAction(item[0], 0));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(item[0] == R.id.ignore, IgnoredAppsManager.getInstance(app).isIgnored("com.example.chess"));
            assertTrue(menu.findItem(item[1]).isVisible() && !menu.findItem(item[0]).isVisible());
        }
    }

    /** At the end of the app's daily log TIMELINE (a week of sessions) a tap on More adds the week before. */
    @Test
    public void timelineMoreAddsTheWeekBefore() {
        UsageLogDailyOfAppWnd log = chessDailyLog(RuntimeEnvironment.getApplication());
        log.getPager().setCurrentItem(3, false); // TIMELINE, at once (a smooth scroll needs frames drawn)
        TimelineFragment timeline = WeeklyLogTest.page(log, TimelineFragment.class);
        assertTrue(until(() -> timeline.adapter != null && timeline.adapter.getCount() == 7 * 2)); // 7 days, 2 sessions a day
        WeeklyLogTest.tapMoreAtEnd(timeline.adapter, timeline.gridView, timeline.moreButton, R.id.row_title, timeline.adapter.headerDateFormat);
    }

    /** Chess's daily log, opened from the main window as the app opens it, over nine days of usage. */
    private static UsageLogDailyOfAppWnd chessDailyLog(Application app) {
        WeeklyLogTest.nineDays(app);
        MainWnd caller = Robolectric.buildActivity(MainWnd.class).get();
        UsageLogDailyOfAppWnd.launch(caller, "com.example.chess", "Chess");
        return Robolectric.buildActivity(UsageLogDailyOfAppWnd.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /** The calendar's cell of today, the day with the recorded usage. */
    private static View today(View v) {
        if (v instanceof CalendarCellView && ((CalendarCellView) v).isToday() && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View cell = today(((ViewGroup) v).getChildAt(i));
            if (cell != null) return cell;
        }
        return null;
    }

    private static void awaitUsage(Activity log) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 1200 && !String.join("|", shown).contains("1h 30m"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown = texts(log.getWindow().getDecorView(), new ArrayList<>());
        }
        assertTrue(shown.toString(), String.join("|", shown).contains("1h 30m"));
    }
}
