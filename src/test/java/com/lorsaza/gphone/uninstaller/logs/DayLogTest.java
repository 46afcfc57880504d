package com.lorsaza.gphone.uninstaller.logs;

import static com.lorsaza.gphone.uninstaller.TestDevice.fireMenu;
import static com.lorsaza.gphone.uninstaller.TestDevice.texts;
import static com.lorsaza.gphone.uninstaller.TestDevice.until;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.MaterialDatePicker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogDailyWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfTimeRangeWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActivityLogFragment;
import unnamed.DatePickerFragment;
import unnamed.DateSizeUtils;
import unnamed.DayUsageFrg;
import unnamed.DetailFragment;
import unnamed.GeneralTabFragment;
import unnamed.TabPagerAdapter;
import unnamed.UsageLogChartFragment2;
import unnamed.UsageLogFrg;

@RunWith(RobolectricTestRunner.class)
public class DayLogTest {
    /**
     * The daily log's type-5 page is the first commit's UsageLogChartFragment2 (TabPagerAdapter.2.java); its circle opens
     * the day it points at in UsageLogOfDayWnd, with that day's usage.
     */
    @Test
    public void chartDayOpensTheDayLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WeeklyLogTest.nineDays(app);
        UsageLogDailyWnd log = Robolectric.buildActivity(UsageLogDailyWnd.class).setup().get();
        for (int i = 0; i < TabPagerAdapter.tabTypes.length; i++) {
            if (TabPagerAdapter.tabTypes[i] == 5) log.viewPager.setCurrentItem(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Fragment chart = null;
        for (Fragment f : log.getSupportFragmentManager().getFragments()) {
            if (f instanceof UsageLogChartFragment2) chart = f;
        }
        for (int i = 0; i < 1200 && ((UsageLogChartFragment2) chart).chart.cursorTime == 0; i++) { // the chart's load ends on a worker thread
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // the chart page's own menu shows (Refresh), without the notification-ignore items nothing handles there
        Menu menu = log.GetMainToolbar().getMenu();
        assertTrue(menu.findItem(R.id.menu_refresh).isVisible());
        assertFalse(menu.findItem(R.id.menu_noty_add_to_ignored).isVisible());
        chart.requireView().findViewById(R.id.circle_container).performClick();
        Intent next = shadowOf(log).getNextStartedActivity();
        assertEquals(UsageLogOfDayWnd.class.getName(), next.getComponent().getClassName());
        UsageLogOfDayWnd day = Robolectric.buildActivity(UsageLogOfDayWnd.class, next).setup().get();
        waitFor(day.getWindow().getDecorView(), "1h30m");
        UsageLogFrg list = WeeklyLogTest.page(day, UsageLogFrg.class);
        // the day's usage list shows its row without the empty text over it
        List<String> rows = waitFor(list.requireView(), "1h30m");
        assertFalse(rows.toString(), rows.stream().anyMatch(t -> t.startsWith("No usage for")));
        // the day window's menu on its chart page: Set date opens the date picker, Function guide shows the page's tips;
        // no filter items (they belong to the timeline)
        Menu dayMenu = ((Toolbar) day.findViewById(R.id.usageLogDayWndToolbar)).getMenu();
        for (int i = 0; i < day.getViewPager().getAdapter().getCount(); i++) {
            day.getViewPager().setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            if (day.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DayUsageFrg && f.isMenuVisible())) break;
        }
        assertEquals("{Set date=DetailFragment MaterialDatePicker, Function guide=tip, Refresh=}", fireMenu(day, dayMenu).toString());
    }

    /** Set date on today's log opens the picker on today, not on 1 January 1970. */
    @Test
    public void setDateOpensThePickerOnToday() {
        Application app = RuntimeEnvironment.getApplication();
        UsageLogOfDayWnd day = Robolectric.buildActivity(UsageLogOfDayWnd.class, UsageLogOfDayWnd.createIntent(app, System.currentTimeMillis())).setup().get();
        assertTrue(((Toolbar) day.findViewById(R.id.usageLogDayWndToolbar)).getMenu().performIdentifierAction(R.id.menu_day_details, 0)); // Set date
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>) day.getSupportFragmentManager().findFragmentByTag(DatePickerFragment.TAG);
        assertEquals(MaterialDatePicker.todayInUtcMilliseconds(), picker.getSelection());
    }

    /** The daily log's Today page is the pager's page itself, so it builds and loads today's hourly chart. */
    @Test
    public void todayPageChartsTodaysHours() {
        Application app = RuntimeEnvironment.getApplication();
        WeeklyLogTest.nineDays(app);
        UsageLogDailyWnd log = Robolectric.buildActivity(UsageLogDailyWnd.class).setup().get();
        log.viewPager.setCurrentItem(0);
        DayUsageFrg today = WeeklyLogTest.page(log, GeneralTabFragment.class);
        assertTrue(log.matchesFragment(today));
        assertTrue(until(() -> texts(today.requireView(), new ArrayList<>()).stream().anyMatch(t -> t.startsWith("average ")))); // its chart's note
        // the circle names the hour it counts, the one a tap on it opens
        assertTrue(until(Duration.ofMillis(100), () -> today.countDesc.getText().length() > 0));
        today.requireView().findViewById(R.id.circle_container).performClick(); // (the pager scrolls its page in on a drawn frame, which the test has not)
        Intent hour = shadowOf(log).getNextStartedActivity();
        String opened = DateSizeUtils.formatTimeRange(app, hour.getLongExtra(UsageLogOfTimeRangeWnd.EXTRA_BEGIN_TIME, 0), hour.getLongExtra(UsageLogOfTimeRangeWnd.EXTRA_END_TIME, 0), false);
        assertTrue(today.countDesc.getText() + " / " + opened, today.countDesc.getText().toString().startsWith(opened + ","));
    }

    /**
     * A day picked in the day window reaches every page: the hourly chart, the activity log and the app list
     * take the new day (Video 10m two days ago, 5m yesterday).
     */
    @Test
    public void pickedDayReachesEveryPage() {
        Application app = RuntimeEnvironment.getApplication();
        WeeklyLogTest.nineDays(app);
        long twoDaysAgo = System.currentTimeMillis() - 2 * 86400000L;
        Intent open = UsageLogOfDayWnd.createIntent(app, twoDaysAgo + 86400000L).putExtra(UsageLogOfDayWnd.EXTRA_PAGE, 2); // on its chart
        UsageLogOfDayWnd day = Robolectric.buildActivity(UsageLogOfDayWnd.class, open).setup().get();
        UsageLogFrg list = WeeklyLogTest.page(day, UsageLogFrg.class);
        DayUsageFrg chart = WeeklyLogTest.page(day, DayUsageFrg.class);
        ActivityLogFragment log = WeeklyLogTest.page(day, ActivityLogFragment.class);
        waitFor(list.requireView(), "5m");
        assertTrue(until(() -> onDay(chart.loaderCallbacks.callbacks.cachedValue, twoDaysAgo + 86400000L) && onDay(log.adapter.getCursor(), twoDaysAgo + 86400000L)));
        // the date picker's result, as its OK hands the picked day back
        Bundle picked = new Bundle();
        picked.putLong("t", twoDaysAgo);
        day.getSupportFragmentManager().setFragmentResult(DetailFragment.class.getName(), picked);
        waitFor(list.requireView(), "10m");
        assertTrue(until(() -> onDay(chart.loaderCallbacks.callbacks.cachedValue, twoDaysAgo) && onDay(log.adapter.getCursor(), twoDaysAgo)));
    }

    /** Whether the page's rows (newest first, time at column 1) are the chess sessions of that day. */
    private static boolean onDay(Object rows, long day) {
        Cursor c = (Cursor) rows;
        return c != null && c.moveToFirst() && DateSizeUtils.startOfDay(c.getLong(1)) == DateSizeUtils.startOfDay(day);
    }
}
