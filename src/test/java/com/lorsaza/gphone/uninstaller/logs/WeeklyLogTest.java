package com.lorsaza.gphone.uninstaller.logs;

import static com.lorsaza.gphone.uninstaller.TestDevice.install;
import static com.lorsaza.gphone.uninstaller.TestDevice.sign;
import static com.lorsaza.gphone.uninstaller.TestDevice.until;
import static com.lorsaza.gphone.uninstaller.TestDevice.tap;
import static com.lorsaza.gphone.uninstaller.TestDevice.texts;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.DialogFragment;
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

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppCursor;
import unnamed.AppInfo;
import unnamed.AppEventTimelineAdapter;
import unnamed.AppPrefs;
import unnamed.BucketBarRenderer;
import unnamed.DailyUsageSummaryFragment;
import unnamed.DailyUsageSummaryWide;
import unnamed.DateSizeUtils;
import unnamed.EventQueries;
import unnamed.NotyEventTasks;
import unnamed.PrefsAccess;
import unnamed.UsageChartFragment;
import unnamed.UsageChartFragment3;
import unnamed.UsageLogActivity;
import unnamed.SortableAppListWnd;
import unnamed.TimelineFragment;
import unnamed.UsageHistoryUtil;
import unnamed.UsageLogChartFragment;

@RunWith(RobolectricTestRunner.class)
public class WeeklyLogTest {
    /**
     * The preferences outlive the test's application: the notification log and the timelines' Notification usage go
     * back to off, their Screen usage back to on.
     */
    @After
    public void restoreNoty() {
        AppPrefs.put(false, "noty_log");
        AppPrefs.put(false, "noty_usage_timeline");
        AppPrefs.put(true, "scr_usage_timeline");
    }

    /**
     * The weekly and the monthly log, opened by their drawer rows, chart the recorded usage per week / month;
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

    /** A past week opened from the weekly chart shows, in its circle, the usage of the day under its cursor, and on its apps page the week's usage of the app. */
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
        for (int i = 0; i < 1200 && apps.adapter.getCursor() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        AppInfo row = new AppInfo();
        apps.adapter.getCursor().moveToFirst();
        AppCursor.populate(apps.adapter.getCursor(), row);
        assertEquals(7 * 61 * 60000L, row.dataSize); // seven days of 61 minutes
    }

    /**
     * The week log's MONTHLY page charts one bar a day of all apps' usage (its side query reads one row a
     * day at column 6); the TODAY pages of the week and the month log load and show their table of today.
     */
    @Test
    public void monthlyAndTodayPagesShowTheirDays() {
        Application app = RuntimeEnvironment.getApplication();
        nineDays(app);
        Activity week = openWeek(app, UsageLogOfWeekWnd.class, 4);
        UsageChartFragment3 monthly = page(week, UsageChartFragment3.class);
        assertTrue(until(() -> monthly.usageState != null));
        assertEquals(7, monthly.usageState.durationByDay.size2());
        assertEquals(Long.valueOf((90 + 20 + 10) * 60000L), monthly.usageState.durationByDay.get(DateSizeUtils.getDayKey(System.currentTimeMillis() - 2 * 86400000L)));
        for (Class<? extends Activity> log : List.of(UsageLogOfWeekWnd.class, UsageLogOfMonthWnd.class)) {
            Activity shown = openWeek(app, log, 0);
            waitFor(shown.getWindow().getDecorView(), app.getString(R.string.summary)); // the table of today, the last 7 and 30 days
            // its last row (the last 30 / 90 days) shows whole once scrolled to, its cells side by side on one line
            Fragment today = log == UsageLogOfWeekWnd.class ? page(shown, DailyUsageSummaryFragment.class) : page(shown, DailyUsageSummaryWide.class);
            TableLayout table = today.requireView().findViewById(R.id.table);
            View last = table.getChildAt(table.getChildCount() - 1);
            TextView label = last.findViewById(R.id.today);
            View usage = last.findViewById(R.id.today_usage);
            assertEquals(app.getString(R.string.last_n_days, log == UsageLogOfWeekWnd.class ? 30 : 90), label.getText().toString());
            last.requestRectangleOnScreen(new Rect(0, 0, last.getWidth(), last.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            Rect seen = new Rect();
            assertTrue(label.getHeight() > 0 && last.getGlobalVisibleRect(seen) && seen.height() == last.getHeight());
            assertTrue(usage.getTop() == label.getTop() && usage.getLeft() >= label.getRight());
        }
    }

    /** The week log's chart page (a bar a day) titles the day its cursor picks. */
    @Test
    public void chartPageTitlesThePickedDay() {
        Application app = RuntimeEnvironment.getApplication();
        nineDays(app);
        UsageChartFragment chart = page(openWeek(app, UsageLogOfWeekWnd.class, 2), UsageChartFragment.class);
        assertTrue(until(() -> chart.mListView.cursorTime != 0));
        long day = DateSizeUtils.startOfDay(System.currentTimeMillis() - 2 * 86400000L);
        chart.mListView.scrollToTime(day);
        String title = new SimpleDateFormat("MMM d", Locale.US).format(new Date(day)) + ", usage";
        assertTrue(chart.mAppName.getText().toString(), until(Duration.ofMillis(100), () -> title.equals(chart.mAppName.getText().toString())));
    }

    /** With the high-usage reminder on, the week log's chart page marks the total-usage limit (default 1 h) with a line at its height. */
    @Test
    public void chartPageMarksTheTotalUsageLimit() {
        Application app = RuntimeEnvironment.getApplication();
        nineDays(app);
        PrefsAccess.put(true, "high_usage_reminder");
        try {
            UsageChartFragment chart = page(openWeek(app, UsageLogOfWeekWnd.class, 2), UsageChartFragment.class);
            BucketBarRenderer[] bars = new BucketBarRenderer[1];
            assertTrue(until(Duration.ofMillis(100), () -> {
                chart.mListView.mLayers.forEach(l -> { if (l instanceof BucketBarRenderer) bars[0] = (BucketBarRenderer) l; });
                return bars[0] != null && bars[0].endIndex > 0; // the days laid out
            }));
            List<Float> lines = new ArrayList<>(); // the heights of the level lines it draws
            bars[0].draw(new Canvas() {
                @Override
                public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                    if (y0 == y1) lines.add(y0);
                }
            });
            float limit = chart.mListView.getBottomY() - chart.mListView.getPlotHeight() * 3_600_000L / (float) bars[0].maxValue;
            assertTrue(lines + " / " + limit, lines.contains(limit));
        } finally {
            PrefsAccess.put(false, "high_usage_reminder");
        }
    }

    /** On the week log's TIMELINE page each row stands under the header of its own day. */
    @Test
    public void timelineRowsStandUnderTheirDay() {
        Application app = RuntimeEnvironment.getApplication();
        nineDays(app);
        TimelineFragment timeline = page(openWeek(app, UsageLogOfWeekWnd.class, 5), TimelineFragment.class);
        assertTrue(until(() -> timeline.adapter != null && timeline.adapter.getCount() == 7 * 4)); // the range's 7 days, 4 rows a day
        AppEventTimelineAdapter rows = timeline.adapter;
        for (int i = 0, first = 0; i < rows.getCount(); i++) {
            if (rows.getHeaderId(i) != rows.getHeaderId(first)) first = i; // the grid's header over row i
            TextView header = rows.getHeaderView(first, null, timeline.gridView).findViewById(R.id.row_title);
            assertEquals(rows.headerDateFormat.format(((Cursor) rows.getItem(i)).getLong(1)), header.getText().toString());
        }
    }

    /**
     * The week log's TIMELINE page offers its own menu; its Share sends the rows it lists (each day's date,
     * then time, app and duration), its Highlight overuse time opens the time picker, whose OK (1 h) redraws the rows:
     * Chess's 45 minutes no longer stand out. With Notification usage on, Share sends each row as it shows on
     * screen, a notification's row with the notification's text.
     */
    @Test
    public void timelinePageSharesAndHighlights() {
        Application app = RuntimeEnvironment.getApplication();
        nineDays(app);
        install(app, "com.example.chat", "Chat");
        AppPrefs.put(true, "noty_log");
        long latest = Math.max(System.currentTimeMillis(), DateSizeUtils.startOfDay(System.currentTimeMillis()) + 2 * 3600000L); // after today's last session, whatever the hour
        for (int i = 1; i <= 2; i++) NotyEventTasks.record("com.example.chat", latest - i * 60000L, "Hi " + i, "text " + i); // as the listener records them
        EventQueries.dispatchEvent(200, latest - 3 * 60000L, 0L, app, "com.example.chat"); // one whose text is no longer kept
        UsageLogOfWeekWnd week = (UsageLogOfWeekWnd) openWeek(app, UsageLogOfWeekWnd.class, 5);
        TimelineFragment timeline = page(week, TimelineFragment.class);
        waitFor(timeline.requireView(), "45 minutes");
        Menu menu = week.GetMainToolbar().getMenu();
        for (int id : new int[]{R.id.refresh, R.id.share, R.id.scr_usage, R.id.noty_usage, R.id.highlight_overuse_time}) assertTrue(menu.findItem(id).isVisible());
        TextView duration = subtitle(timeline, "45 minutes");
        int highlighted = duration.getCurrentTextColor();
        assertTrue(menu.performIdentifierAction(R.id.highlight_overuse_time, 0));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) timeline.getChildFragmentManager().findFragmentByTag("tag_highlight_overuse_time_dlg");
        for (int key : new int[]{R.id.delete, R.id.delete, R.id.d1, R.id.d0, R.id.d0, R.id.btnConfirm}) tap(picker.requireDialog().findViewById(key));
        assertTrue(until(() -> subtitle(timeline, "45 minutes").getCurrentTextColor() != highlighted));
        assertTrue(menu.performIdentifierAction(R.id.noty_usage, 0));
        for (int i = 1; i <= 2; i++) waitFor(timeline.requireView(), "Hi " + i + "\ntext " + i); // the rows' texts loaded
        assertTrue(menu.performIdentifierAction(R.id.share, 0));
        assertTrue(until(() -> shadowOf(week).peekNextStartedActivity() != null)); // once the notifications' texts are read
        Intent sent = shadowOf(week).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("  Chat  " + app.getString(R.string.noty_posted) + "\n")); // the one without its text as a posted notification
        assertTrue(text, text.startsWith(DateFormat.getDateInstance(DateFormat.LONG).format(new Date()) + "\n") && text.contains("  Chess  45 minutes\n"));
        for (int i = 0; i < timeline.gridView.getChildCount(); i++) { // each row on screen (time, app, text) is a line of it
            View row = timeline.gridView.getChildAt(i);
            TextView subtitle = row.findViewById(R.id.row_subtitle);
            if (subtitle == null) continue; // a day's header
            String line = ((TextView) row.findViewById(R.id.row_detail)).getText() + "  " + ((TextView) row.findViewById(R.id.row_title)).getText() + (subtitle.isShown() ? "  " + subtitle.getText() : "") + "\n";
            assertTrue(line + " in " + text, text.contains(line));
        }
    }

    /**
     * The week log's TIMELINE page, left for another week log whose menu turns Screen usage off, shows on coming back
     * the rows of the new setting: the screen's rows (Screen off) are gone, the apps' rows stay.
     */
    @Test
    public void timelineFollowsScreenUsageTurnedOffMeanwhile() {
        Application app = RuntimeEnvironment.getApplication();
        nineDays(app);
        ActivityController<? extends Activity> first = weekLog(app, UsageLogOfWeekWnd.class, 5).setup();
        TimelineFragment timeline = page(first.get(), TimelineFragment.class);
        waitFor(timeline.requireView(), "Screen off (locked)");
        first.pause().stop();
        ActivityController<? extends Activity> other = weekLog(app, UsageLogOfWeekWnd.class, 5).setup();
        waitFor(page(other.get(), TimelineFragment.class).requireView(), "Screen off (locked)");
        assertTrue(((UsageLogOfWeekWnd) other.get()).GetMainToolbar().getMenu().performIdentifierAction(R.id.scr_usage, 0));
        other.pause(); // back to the first
        first.restart().start().resume();
        other.stop().destroy();
        List<String> shown = new ArrayList<>();
        boolean followed = until(() -> {
            shown.clear();
            texts(timeline.gridView, shown);
            return timeline.gridView.isShown() && shown.contains("45 minutes") && !shown.contains("Screen off (locked)");
        });
        assertTrue(shown.toString(), followed);
    }

    private static TextView subtitle(TimelineFragment timeline, String text) {
        for (int i = 0; i < timeline.gridView.getChildCount(); i++) {
            TextView t = timeline.gridView.getChildAt(i).findViewById(R.id.row_subtitle);
            if (t != null && text.contentEquals(t.getText())) return t;
        }
        return null;
    }

    /** Nine days of usage, today included, as the tracker records it: Chess 90 min a day in two sessions, each ended by the screen going off, Notes 20, Video 5 min times the days ago. */
    public static void nineDays(Application app) {
        sign(app);
        install(app, "com.example.chess", "Chess");
        install(app, "com.example.notes", "Notes");
        install(app, "com.example.video", "Video");
        for (int d = 0; d < 9; d++) {
            long t = System.currentTimeMillis() - d * 86400000L;
            UsageHistoryUtil.updateAppRecord(2, 0, 90 * 60000L, t, app, "com.example.chess");
            UsageHistoryUtil.updateAppRecord(1, 0, 20 * 60000L, t, app, "com.example.notes");
            if (d > 0) UsageHistoryUtil.updateAppRecord(1, 0, 5 * d * 60000L, t, app, "com.example.video");
            long s = DateSizeUtils.startOfDay(t) + 60000L;
            for (long start : new long[]{s, s + 3600000L}) { // each session ends as BgSrvc ends it at screen off (9 closes it, 262 the screen-off row)
                EventQueries.recordEventWithShutdownCheck(7, start, 45 * 60000L, app, "com.example.chess");
                EventQueries.recordEventWithShutdownCheck(9, start + 45 * 60000L, 0L, app, null);
                EventQueries.recordEventWithShutdownCheck(262, start + 45 * 60000L, 0L, app, null);
            }
        }
    }

    /**
     * Scrolls an open-ended log's list to its end, where its More shows (the usage duration covers another
     * week), taps More as a finger taps it, and waits for the older week's rows; the rows shown before stay. Then each
     * row stands under the header of its own day (the header over a row is the one of the first row with its id).
     */
    public static void tapMoreAtEnd(StickyGridHeadersSimpleAdapter rows, GridView list, Button more, int titleId, DateFormat day) {
        List<Long> shown = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) shown.add(((Cursor) rows.getItem(i)).getLong(1));
        list.setSelection(list.getCount() - 1);
        Rect seen = new Rect(); // once the page has settled in view, More shows whole over the list's end
        assertTrue(until(Duration.ofMillis(50), () -> more.isShown() && more.getGlobalVisibleRect(seen) && seen.height() == more.getHeight()));
        tap(more);
        String older = day.format(System.currentTimeMillis() - 8 * 86400000L);
        List<Long> now = new ArrayList<>();
        assertTrue(until(() -> {
            now.clear();
            for (int i = 0; i < rows.getCount(); i++) now.add(((Cursor) rows.getItem(i)).getLong(1));
            return now.stream().anyMatch(t -> older.equals(day.format(t)));
        }));
        assertTrue(now.containsAll(shown));
        for (int i = 0, first = 0; i < rows.getCount(); i++) {
            if (rows.getHeaderId(i) != rows.getHeaderId(first)) first = i;
            TextView header = rows.getHeaderView(first, null, list).findViewById(titleId);
            assertEquals(day.format(now.get(i)), header.getText().toString());
        }
    }

    /** The log of the last seven days (as the weekly chart's circle opens it) on that page. */
    private static Activity openWeek(Application app, Class<? extends Activity> log, int page) {
        return weekLog(app, log, page).setup().get();
    }

    /** openWeek's log, not yet created, to be driven through its lifecycle. */
    private static ActivityController<? extends Activity> weekLog(Application app, Class<? extends Activity> log, int page) {
        Intent i = new Intent(app, log);
        i.putExtra(UsageLogActivity.EXTRA_BEGIN_TIME, DateSizeUtils.startOfDay(System.currentTimeMillis() - 6 * 86400000L));
        i.putExtra(UsageLogActivity.EXTRA_END_TIME, DateSizeUtils.endOfDay(System.currentTimeMillis()));
        i.putExtra(UsageLogActivity.EXTRA_START_PAGE, page);
        i.putExtra(UsageLogActivity.EXTRA_WEEK_MODE, log == UsageLogOfWeekWnd.class);
        return Robolectric.buildActivity(log, i);
    }

    public static <T extends Fragment> T page(Activity wnd, Class<T> kind) {
        for (Fragment f : ((FragmentActivity) wnd).getSupportFragmentManager().getFragments()) if (kind.isInstance(f)) return kind.cast(f);
        return null;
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
