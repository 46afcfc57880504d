package com.lorsaza.gphone.uninstaller.timemodes;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.loader.app.LoaderManager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.logs.WeeklyLogTest;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogWnd;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import unnamed.MenuAdapter;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogDailyWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActivityLogFragment;
import unnamed.EventLogHelper;
import unnamed.TabPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class ActivityTimelineTest {
    /**
     * The session timeline of this version is the usage log's activity-log page (tab type 3, ActivityLogFragment
     * with TimelineView rows; al/ActivityLogWnd is the older window of it), opened from the drawer. A session the
     * tracker logged is on it.
     */
    @Test
    public void usageLogShowsRecordedSession() {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.startWorkManager(app);
        TestDevice.sign(app);
        TestDevice.install(app, "com.example.game", "Game");
        EventLogHelper.insertEvent(7, System.currentTimeMillis() - 50 * 60000L, 40 * 60000L, app, "com.example.game");
        CheckyLogWnd checky = Robolectric.buildActivity(CheckyLogWnd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MenuAdapter rows = (MenuAdapter) checky.getRecyclerView().getAdapter();
        int position = 0;
        while (rows.getMenuItem(position).getItemId() != R.id.menu_usage_history_daily) position++;
        checky._OnDrawerMenuItemClick(position, rows.getMenuItem(position));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(checky).getNextStartedActivity();
        assertEquals(UsageLogDailyWnd.class.getName(), next.getComponent().getClassName());
        UsageLogDailyWnd log = Robolectric.buildActivity(UsageLogDailyWnd.class, next).setup().get();
        for (int i = 0; i < TabPagerAdapter.tabTypes.length; i++) {
            if (TabPagerAdapter.tabTypes[i] == 3) log.viewPager.setCurrentItem(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        ActivityLogFragment page = (ActivityLogFragment) log.getSupportFragmentManager().getFragments().stream()
                .filter(ActivityLogFragment.class::isInstance).findFirst().get();
        TestDevice.waitFor(page.requireView(), "Game");
        // the row's timeline graphic (its line and dot) spans the row
        View timeline = page.requireView().findViewById(R.id.timeline);
        assertTrue(timeline.getHeight() > 0 && timeline.getHeight() == ((View) timeline.getParent()).getHeight());

        // the daily log's menu: About once (the log's own item reads Help), Function guide (the tips); the timeline page's own
        // items show: Refresh loads the page again and the Filter submenu's screen filter turns the screen rows off and on
        Menu menu = log.GetMainToolbar().getMenu();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).isVisible()) shown.add(menu.getItem(i).getTitle().toString());
        assertEquals(shown.toString(), 1, Collections.frequency(shown, "About"));
        assertTrue(shown.toString(), shown.containsAll(List.of("Help", "Function guide", "Refresh", "Filter")));

        Object loaded = LoaderManager.getInstance(page).getLoader(0);
        assertTrue(menu.performIdentifierAction(R.id.menu_refresh, 0));
        assertNotSame(loaded, LoaderManager.getInstance(page).getLoader(0)); // loads again
        menu.performIdentifierAction(R.id.menu_filter_screen, 0);
        assertFalse(PrefWnd.isScrUsageTimelineEnabled() || page.isScreenFilterOn());
        shadowOf(Looper.getMainLooper()).idle();
        menu.performIdentifierAction(R.id.menu_filter_screen, 0);
        assertTrue(PrefWnd.isScrUsageTimelineEnabled() && page.isScreenFilterOn());
    }

    /** At the end of the daily log's activity-log page (a week of the log) a tap on More adds the week before. */
    @Test
    public void moreAddsTheWeekBefore() {
        Application app = RuntimeEnvironment.getApplication();
        WeeklyLogTest.nineDays(app);
        UsageLogDailyWnd log = Robolectric.buildActivity(UsageLogDailyWnd.class).setup().get();
        for (int i = 0; i < TabPagerAdapter.tabTypes.length; i++) {
            if (TabPagerAdapter.tabTypes[i] == 3) log.viewPager.setCurrentItem(i);
        }
        ActivityLogFragment page = WeeklyLogTest.page(log, ActivityLogFragment.class);
        assertTrue(TestDevice.until(() -> page.adapter != null && page.adapter.getCount() > 0));
        WeeklyLogTest.tapMoreAtEnd(page.adapter, page.gridView, page.moreButton, R.id.title, page.adapter.dateFormat);
    }
}
