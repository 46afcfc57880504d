package com.lorsaza.gphone.uninstaller.logs;

import static com.lorsaza.gphone.uninstaller.TestDevice.fireMenu;
import static com.lorsaza.gphone.uninstaller.TestDevice.install;
import static com.lorsaza.gphone.uninstaller.TestDevice.sign;
import static com.lorsaza.gphone.uninstaller.TestDevice.tap;
import static com.lorsaza.gphone.uninstaller.TestDevice.until;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import java.util.Arrays;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogWnd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActivityLogFragment;
import unnamed.AppPrefs;
import unnamed.EventLogHelper;
import unnamed.MainWndBase;
import unnamed.SearchBar;
import unnamed.UsageHistoryUtil;

@RunWith(RobolectricTestRunner.class)
public class NotyCountLogTest {
    /** The preferences outlive the test's application: the home screen goes back to the default. */
    @After
    public void restoreHomeScreen() {
        AppPrefs.put("dashboard", "default_wnd");
    }

    /**
     * With the notification log as home screen, the app's start opens it; its list page shows the
     * notifications the tracker counted for the app today (#5, all of the day's).
     */
    @Test
    public void notyCountLogListsTheCountedNotifications() {
        Application app = RuntimeEnvironment.getApplication();
        sign(app);
        install(app, "com.example.chat", "Chat");
        UsageHistoryUtil.updateAppRecord(0, 5, 0L, System.currentTimeMillis(), app, "com.example.chat");
        AppPrefs.put("noty", "default_wnd");

        MainWnd launcher = Robolectric.buildActivity(MainWnd.class).get();
        MainWndBase.startWnd(launcher, false);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(NotyCountLogWnd.class.getName(), next.getComponent().getClassName());
        NotyCountLogWnd wnd = Robolectric.buildActivity(NotyCountLogWnd.class, next).setup().get();
        assertTrue(waitFor(wnd.getWindow().getDecorView(), "#5").contains("100.0%"));
        // the titles name their pages: the timeline, then the apps' list
        assertTrue(wnd.pagerAdapter.getPage(1) instanceof ActivityLogFragment);
        assertEquals(Arrays.asList("Timeline", "Apps"), Arrays.asList(wnd.pagerAdapter.titles).subList(1, 3));
        // each item the log shows does what it reads, once: one About (the notification log's page)
        assertEquals("{Purchase=LicWnd, Preferences=PrefWnd, Function guide=tip, About=AboutWnd 15, Search=(off), Share=ExportToCsvWnd, "
                + "Notification don't track app=NotyDontTrackAppsWnd, Refresh=}",
                fireMenu(wnd, wnd.GetMainToolbar().getMenu()).toString());
    }

    /**
     * On the timeline the toolbar's Search opens the search bar: "Mail" finds Mail's rows, Next the next one, Previous
     * the first again; a word with no match says so; Close hides the bar.
     */
    @Test
    public void searchFindsTheAppsRowsOnTheTimeline() {
        Application app = RuntimeEnvironment.getApplication();
        sign(app);
        String[] posted = {"com.example.chat", "com.example.mail", "com.example.chat", "com.example.mail", "com.example.chat"};
        for (int i = 0; i < posted.length; i++) {
            install(app, posted[i], posted[i].endsWith("mail") ? "Mail" : "Chat");
            EventLogHelper.insertEvent(200, System.currentTimeMillis() - (5 - i) * 60000L, 0L, app, posted[i]);
        }
        NotyCountLogWnd wnd = Robolectric.buildActivity(NotyCountLogWnd.class).setup().get();
        View panel = wnd.findViewById(R.id.navi_search_panel);
        wnd.getViewPager().setCurrentItem(1);
        ActivityLogFragment timeline = (ActivityLogFragment) wnd.pagerAdapter.getPage(1);
        until(() -> timeline.getListAdapter() != null && timeline.getListAdapter().getCount() >= 5);

        tap(wnd.findViewById(R.id.menu_search));
        assertTrue(panel.isShown());
        SearchBar bar = (SearchBar) wnd.searchHelper.holder;
        bar.searchView.setQuery("Mail", true);
        until(() -> bar.matchIndex >= 0 && bar.matchIndex < 5);
        int first = bar.matchIndex;
        tap(wnd.findViewById(R.id.navi_search_next));
        assertTrue(until(() -> bar.matchIndex != first));
        int second = bar.matchIndex;
        Cursor rows = (Cursor) timeline.getListAdapter().getItem(first);
        assertEquals("com.example.mail", rows.getString(6));
        rows = (Cursor) timeline.getListAdapter().getItem(second);
        assertEquals("com.example.mail", rows.getString(6));
        tap(wnd.findViewById(R.id.navi_search_prev));
        until(() -> bar.matchIndex == first);
        assertEquals(first, bar.matchIndex);

        bar.searchView.setQuery("Calendar", true);
        until(() -> "Not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Not found", ShadowToast.getTextOfLatestToast());
        tap(wnd.findViewById(R.id.navi_search_close));
        assertFalse(panel.isShown());
    }
}
