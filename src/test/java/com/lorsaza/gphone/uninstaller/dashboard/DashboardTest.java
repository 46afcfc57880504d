package com.lorsaza.gphone.uninstaller.dashboard;

import static com.lorsaza.gphone.uninstaller.TestDevice.until;
import static com.lorsaza.gphone.uninstaller.TestDevice.install;
import static com.lorsaza.gphone.uninstaller.TestDevice.tap;
import static com.lorsaza.gphone.uninstaller.TestDevice.texts;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd;
import com.lorsaza.gphone.uninstaller.comm.MiniCategoryUsageChartView;
import com.lorsaza.gphone.uninstaller.comm.MiniCheckyBarChartView;
import com.lorsaza.gphone.uninstaller.comm.MiniUsageBarChartView;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.free.MainWnd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActivityHistoryProvider;
import unnamed.CategoryUsageFragment;
import unnamed.CheckableItem;
import unnamed.CountBarRenderer;
import unnamed.CounterTable;
import unnamed.DashboardCardFragment;
import unnamed.DateSizeUtils;
import unnamed.DayUsageFragment;
import unnamed.EventLogHelper;
import unnamed.MainWndBase;
import unnamed.MiniBarChartDrawable;
import unnamed.TimedItems;
import unnamed.UsageCardFragment;
import unnamed.TimeModeConfig;
import unnamed.TimeModeUsageFragment;
import unnamed.TimeRange;
import unnamed.UsageHistoryUtil;
import unnamed.WeekdayMapper;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /** The home screen (default_wnd: the dashboard) shows today's recorded usage of all apps in its cards. */
    @Test
    public void homeScreenShowsTodaysUsage() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.game", "Game");
        install(app, "com.example.chat", "Chat");
        long now = System.currentTimeMillis();
        UsageHistoryUtil.updateAppRecord(3, 2, 90 * 60000L, now, app, "com.example.game");
        UsageHistoryUtil.updateAppRecord(1, 0, 30 * 60000L, now, app, "com.example.chat");

        MainWnd launcher = Robolectric.buildActivity(MainWnd.class).get();
        MainWndBase.startWnd(launcher, false);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DashboardWnd.class.getName(), next.getComponent().getClassName());
        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class, next).setup().get();

        List<String> shown = waitFor(wnd.getWindow().getDecorView(), "Game");
        assertTrue(shown.toString(), shown.contains("2:00\nLaunches: 4\nNumber of notifications: 2"));
    }

    /** A day picked in the dashboard's date picker: the seven-day heatmap card's subtitle then reads the week up to that day. */
    @Test
    public void pickedDayShowsInTheWeekHeatmapCard() {
        MainWnd launcher = Robolectric.buildActivity(MainWnd.class).get();
        MainWndBase.startWnd(launcher, false);
        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -10);

        assertTrue(shadowOf(wnd).clickMenuItem(R.id.menu_item_4d0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Calendar weekBefore = (Calendar) day.clone();
        weekBefore.add(Calendar.DAY_OF_MONTH, -7);
        TextView subtitle = wnd.sideFragment.requireView().findViewById(R.id.date_range_text_dc);
        assertEquals(DateUtils.formatDateRange(wnd, weekBefore.getTimeInMillis(), day.getTimeInMillis(),
            DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR), subtitle.getText().toString());
    }

    /**
     * The first commit's cards in the dashboard's R8-named slots chart the recorded usage: the seven-day usage card
     * (UsageFragment slot) its daily average and each day's time as a bar, the seven-day categories chart (WeekFragment
     * slot) the recorded time of its eight days, oldest first, at a visible size.
     */
    @Test
    public void weekCardsShowTheRecordedUsage() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.game", "Game");
        long now = System.currentTimeMillis();
        UsageHistoryUtil.updateAppRecord(3, 2, 90 * 60000L, now, app, "com.example.game");
        for (int back = 1; back <= 7; back++) {
            UsageHistoryUtil.updateAppRecord(1, 0, back * 60000L, DateSizeUtils.addDays(-back, now), app, "com.example.game");
        }

        MainWnd launcher = Robolectric.buildActivity(MainWnd.class).get();
        MainWndBase.startWnd(launcher, false);
        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class, shadowOf(launcher).getNextStartedActivity()).setup().get();

        waitFor(wnd.usageFragment.requireView(), "Average per day 14m 45s #1 / Day");
        assertDurationBars((MiniUsageBarChartView) wnd.usageFragment.usageBarChart.getValue(wnd.usageFragment, UsageCardFragment.viewFields[1]), 90 * 60000L);
        MiniCategoryUsageChartView chart = (MiniCategoryUsageChartView) wnd.weekFragment.categoryUsageChartDelegate
            .getValue(wnd.weekFragment, CategoryUsageFragment.delegatedProperties[1]);
        until(Duration.ofMillis(50), () -> chart.usageSeries.size() == 8);
        List<Long> days = new ArrayList<>(chart.items);
        Collections.sort(days);
        assertEquals(days, chart.items);
        long[] totals = new long[8];
        for (int i = 0; i < 8; i++) totals[i] = ((CounterTable) chart.usageSeries.get(i)).getTotal() / 60000L;
        assertEquals("[7, 6, 5, 4, 3, 2, 1, 90]", Arrays.toString(totals));
        assertTrue("chart height " + chart.getHeight(), chart.getHeight() > 0); // the card draws it, not 0 px high
    }

    /**
     * A card's watch on its title (CheckableItem) tells it not shown when the dashboard goes to the background, and
     * shown again when it comes back (not only once something lays the screen out or scrolls it).
     */
    @Test
    public void cardTitleShowsAgainAfterTheBackground() {
        ActivityController<DashboardWnd> screen = Robolectric.buildActivity(DashboardWnd.class).setup();
        DashboardWnd wnd = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Boolean> shown = new ArrayList<>();
        TextView title = (TextView) wnd.weekFragment.cardSubTitleDelegate.getValue(wnd.weekFragment, CategoryUsageFragment.delegatedProperties[0]);
        title.requestRectangleOnScreen(new Rect(0, 0, title.getWidth(), title.getHeight()), true); // scrolled into view
        shadowOf(Looper.getMainLooper()).idle();
        // what it is told on start, pause and stop; updates a layout or scroll sets off (reason 1) are left out, as the
        // cards' own loads lay the screen out at times of their own
        new CheckableItem(wnd.weekFragment, title, (item, visible) -> { if (item.pendingReason != 1) shown.add(visible); });
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        screen.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[true, false, true]", shown.toString());
    }

    /**
     * The checks card charts its eight days (the card's day and the seven before) at the scale its fragment picks (mode
     * 2): all eight days in view, without the empty weeks around them. (Their counts read 0 here: the checks table
     * answers only the app's own signature.) Native graphics measure the day labels the scale is sized by, as a device does.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void checksCardShowsItsEightDays() {
        MainWnd launcher = Robolectric.buildActivity(MainWnd.class).get();
        MainWndBase.startWnd(launcher, false);
        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class, shadowOf(launcher).getNextStartedActivity()).setup().get();

        MiniCheckyBarChartView chart = (MiniCheckyBarChartView) wnd.listFragment.m_vCheckyBarChart.get(wnd.listFragment, DashboardCardFragment.propertyRefs[1]);
        assertTrue(until(Duration.ofMillis(50), () -> chart.labels != null && chart.labels.size() == 8 && chart.isChartLaidOut()));
        assertEquals(2, chart.mode);
        long first = (Long) chart.labels.get(0);
        long last = (Long) chart.labels.get(7);
        assertTrue(chart.viewStart + " " + chart.viewEnd, chart.viewStart <= first && chart.viewEnd > last);
        assertTrue((chart.viewEnd - chart.viewStart) / 86400000L + " days in view", chart.viewEnd - chart.viewStart < 12 * 86400000L);
    }

    /**
     * The tracker's usage event of a day (the type-7 row BgSrvc writes when an app leaves the front) charts in the
     * day-hours card (BarFragment slot) and in the seven-day heatmap card (SideFragment slot), both given that day.
     */
    @Test
    public void dayCardsChartTheTrackersEvents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.game", "Game");
        Calendar hour = Calendar.getInstance();
        hour.set(Calendar.HOUR_OF_DAY, 2);
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        hour.set(Calendar.MILLISECOND, 0);
        long used = hour.getTimeInMillis() + 10 * 60000L;
        EventLogHelper.logEventInternal(7, used, 20 * 60000L, app, "com.example.game");
        for (int i = 0; i < 1200 && events(app) == 0; i++) Thread.sleep(50);

        Intent day = new Intent(app, DashboardWnd.class).putExtra(DashboardWnd.EXTRA_TIME, used);
        ActivityController<DashboardWnd> shown = Robolectric.buildActivity(DashboardWnd.class, day).setup();
        DashboardWnd wnd = shown.get();
        // both cards load on the IO dispatcher: wait (generously, for a loaded machine) for the two results asserted
        for (int i = 0; i < 1200 && (heatmap(wnd) == null || !texts(wnd.barFragment.requireView(), new ArrayList<>()).contains("20m")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        waitFor(wnd.barFragment.requireView(), "20m");
        MiniUsageBarChartView dc = (MiniUsageBarChartView) wnd.barFragment.usageBarChart.get(wnd.barFragment, DayUsageFragment.fieldDescriptors[1]);
        assertDurationBars(dc, 20 * 60000L);
        assertTrue(until(Duration.ofMillis(50), dc::isChartLaidOut));
        assertTrue("in view from " + new java.util.Date(dc.viewStart), dc.viewStart <= hour.getTimeInMillis() && hour.getTimeInMillis() < dc.viewEnd);
        TimedItems week = heatmap(wnd);
        assertTrue("heatmap loaded", week != null);
        assertEquals(20 * 60000L, ((Number) week.items.getOrDefault(hour.getTimeInMillis(), 0L)).longValue());
        // the user leaves for another app, whose use the tracker writes on its own thread: back, the card counts it
        install(app, "com.example.chat", "Chat");
        shown.pause().stop();
        EventLogHelper.logEventInternal(7, used + 30 * 60000L, 5 * 60000L, app, "com.example.chat");
        for (int i = 0; i < 1200 && events(app) < 2; i++) Thread.sleep(50);
        shown.restart().start().resume();
        waitFor(wnd.barFragment.requireView(), "25m");
    }

    /**
     * The mode-history card holds a card per time mode: its name, and its chart of the eight days' time inside the
     * mode's hours (today's among them), drawn at its size. A tap on it opens the mode's log.
     */
    @Test
    public void modeHistoryCardChartsEachMode() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.game", "Game");
        List<TimeRange> hours = Collections.singletonList(new TimeRange(0L, 86400000L)); // all day
        WeekdayMapper.setConfigs(Collections.singletonList(new TimeModeConfig("Work", 7L, true, hours, hours, hours, hours, hours, hours, hours)));
        UsageHistoryUtil.updateAppRecord(3, 2, 90 * 60000L, System.currentTimeMillis(), app, "com.example.game");
        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class).setup().get();

        waitFor(wnd.monthFragment.requireView(), "Work");
        TimeModeUsageFragment card = (TimeModeUsageFragment) wnd.monthFragment.getChildFragmentManager().getFragments().stream()
            .filter(TimeModeUsageFragment.class::isInstance).findFirst().get();
        MiniUsageBarChartView chart = (MiniUsageBarChartView) card.usageBarChart.getValue(card, TimeModeUsageFragment.viewProperties[2]);
        // the card takes taps once its data is shown (a reload disables it until the data comes again)
        assertTrue(until(Duration.ofMillis(50), () -> chart.durations != null && chart.durations.size() == 8 && chart.getHeight() > 0 && card.requireView().isEnabled()));
        tap(card.requireView());
        assertEquals(UserTimeModeUsageLogWnd.class.getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
    }

    /** A mini usage chart holds the recorded time, drawn as duration bars (MiniBarChartDrawable) under its launch counts. */
    private static void assertDurationBars(MiniUsageBarChartView chart, long used) {
        assertTrue(until(Duration.ofMillis(50), () -> chart.durations != null && chart.durations.contains(used) && chart.mLayers.size() == 2));
        assertTrue(chart.mLayers.toString(), chart.mLayers.get(0) instanceof MiniBarChartDrawable && chart.mLayers.get(1) instanceof CountBarRenderer);
    }

    /** Each card's More reads More, and a tap on it opens the card's own screen. */
    @Test
    public void eachCardsMoreOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.game", "Game");
        UsageHistoryUtil.updateAppRecord(3, 2, 90 * 60000L, System.currentTimeMillis(), app, "com.example.game");
        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class).setup().get();
        waitFor(wnd.getWindow().getDecorView(), "Game");
        List<View> mores = new ArrayList<>();
        until(Duration.ofMillis(50), () -> mores(wnd.getWindow().getDecorView(), new ArrayList<>()).size() >= 13);
        List<String> opened = new ArrayList<>();
        for (View more : mores(wnd.getWindow().getDecorView(), mores)) {
            assertEquals("More", ((TextView) more).getText().toString());
            tap(more);
            Intent next = shadowOf(wnd).getNextStartedActivity();
            opened.add(next == null ? "nothing" : next.getComponent().getShortClassName());
        }
        // top apps and top launches of the day and of the week, the day's and the week's log twice each, categories,
        // modes, checks, sleep and the daily log
        assertEquals(opened.toString(), 13, opened.size());
        assertFalse(opened.toString(), opened.contains("nothing"));
    }

    private static List<View> mores(View v, List<View> out) {
        if (v.isShown() && (v.getId() == R.id.more || v.getId() == R.id.delegate_button_529)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) mores(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static TimedItems heatmap(DashboardWnd wnd) {
        return wnd.sideFragment.viewModel == null ? null : (TimedItems) wnd.sideFragment.viewModel.statusLiveData.getValue();
    }

    private static int events(Application app) {
        try (Cursor c = app.getContentResolver().query(ActivityHistoryProvider.ACT_URI, null, null, null, null)) {
            return c == null ? 0 : c.getCount();
        }
    }
}
