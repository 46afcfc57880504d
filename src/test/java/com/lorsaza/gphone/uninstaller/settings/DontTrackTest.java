package com.lorsaza.gphone.uninstaller.settings;

import static com.lorsaza.gphone.uninstaller.TestDevice.install;
import static com.lorsaza.gphone.uninstaller.TestDevice.sign;
import static com.lorsaza.gphone.uninstaller.TestDevice.texts;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.Usage.DontTrack.UsageDontTrackAppsWnd;
import com.lorsaza.gphone.uninstaller.noty.DontTrack.NotyDontTrackAppsWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogDailyWnd;

import java.time.Duration;
import java.util.ArrayList;

import kotlinx.coroutines.GlobalScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppScanner;
import unnamed.DontTrackAppsFragment;
import unnamed.UsageDontTrackFragment;
import unnamed.UsageHistoryUtil;

@RunWith(RobolectricTestRunner.class)
public class DontTrackTest {
    /** An app checked on the usage "don't track" list (opened from the daily log's menu) is left out of the log. */
    @Test
    public void appOnTheDontTrackListIsLeftOutOfTheLog() {
        Application app = RuntimeEnvironment.getApplication();
        sign(app);
        install(app, "com.example.game", "Game");
        install(app, "com.example.mail", "Mail");
        UsageHistoryUtil.updateAppRecord(3, 2, 90 * 60000L, System.currentTimeMillis(), app, "com.example.game");
        UsageHistoryUtil.updateAppRecord(3, 2, 30 * 60000L, System.currentTimeMillis(), app, "com.example.mail");
        UsageLogDailyWnd log = Robolectric.buildActivity(UsageLogDailyWnd.class).setup().get();
        waitFor(log.getWindow().getDecorView(), "1h30m");

        shadowOf(log).clickMenuItem(R.id.mi_ctr_usage_dont_track);
        Intent next = shadowOf(log).getNextStartedActivity();
        assertEquals(UsageDontTrackAppsWnd.class.getName(), next.getComponent().getClassName());
        ActivityController<UsageDontTrackAppsWnd> list = Robolectric.buildActivity(UsageDontTrackAppsWnd.class, next).setup();
        waitFor(list.get().getWindow().getDecorView(), "Game");
        UsageDontTrackFragment page = (UsageDontTrackFragment) list.get().pagerAdapter.getPage(0);
        ListView rows = page.listView;
        for (int i = 0; i < page.adapter.getCount(); i++) {
            if ("com.example.game".equals(page.adapter.getItem(i).packageName)) {
                rows.performItemClick(null, i, i);
            }
        }
        list.pause().stop().destroy();

        UsageLogDailyWnd again = Robolectric.buildActivity(UsageLogDailyWnd.class).setup().get();
        waitFor(again.getWindow().getDecorView(), "30m");
        assertFalse(texts(again.getWindow().getDecorView(), new ArrayList<>()).contains("1h30m"));
    }

    /**
     * With both apps of the don't-track list checked, its title counts 2 checked of the 2 listed, and its Ignored
     * page lists them (apps of their own: the list the app keeps outlives a test).
     */
    @Test
    public void titleCountsTheCheckedAppsOfTheList() {
        Application app = RuntimeEnvironment.getApplication();
        sign(app);
        install(app, "com.example.notes", "Notes");
        install(app, "com.example.maps", "Maps");
        UsageHistoryUtil.updateAppRecord(3, 2, 90 * 60000L, System.currentTimeMillis(), app, "com.example.notes");
        UsageHistoryUtil.updateAppRecord(3, 2, 30 * 60000L, System.currentTimeMillis(), app, "com.example.maps");
        UsageDontTrackAppsWnd wnd = Robolectric.buildActivity(UsageDontTrackAppsWnd.class).setup().get();
        waitFor(wnd.getWindow().getDecorView(), "Maps");
        UsageDontTrackFragment page = (UsageDontTrackFragment) wnd.pagerAdapter.getPage(0);
        int listed = page.adapter.getCount();
        assertEquals(2, listed);
        for (int i = 0; i < listed; i++) page.listView.performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", wnd.getSupportActionBar().getTitle().toString());
        // the Ignored page (picked in the action bar's page list) lists the two checked apps
        wnd.getSupportActionBar().setSelectedNavigationItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((UsageDontTrackFragment) wnd.pagerAdapter.getPage(1)).adapter.getCount());
    }

    /**
     * On the notification don't-track list a tap on a row checks its app, and the title counts the checked
     * apps of the whole list (the checked-only page aside): 1/n, then 2/n (apps of their own, as above).
     */
    @Test
    public void notyListRowTapsCountOfTheWholeList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        sign(app);
        install(app, "com.example.chat", "Chat");
        install(app, "com.example.news", "News");
        install(app, "com.example.photos", "Photos");
        shadowOf(app).grantPermissions("android.permission.QUERY_ALL_PACKAGES");
        AppScanner.scanPackages(new AppScanner(app, false), app, GlobalScope.INSTANCE);
        ActivityController<NotyDontTrackAppsWnd> list = Robolectric.buildActivity(NotyDontTrackAppsWnd.class).setup();
        NotyDontTrackAppsWnd wnd = list.get();
        waitFor(wnd.getWindow().getDecorView(), "News");
        DontTrackAppsFragment page = (DontTrackAppsFragment) wnd.pagerAdapter.getPage(0);
        // a row holds its icon, name and check box on one line
        View row = page.listView.getChildAt(1);
        assertEquals(row.findViewById(R.id.icon).getTop(), row.findViewById(R.id.check).getTop(), row.getHeight() / 2f);
        assertEquals(row.findViewById(R.id.title).getTop(), row.findViewById(R.id.check).getTop(), row.getHeight() / 2f);
        for (int i = 1; i <= 2; i++) {
            TestDevice.tap(page.listView.getChildAt(i));
            String title = i + "/" + page.adapter.getCount();
            TestDevice.until(Duration.ofMillis(20), () -> title.equals(wnd.getSupportActionBar().getTitle().toString()));
            assertEquals(i + "/" + page.adapter.getCount(), wnd.getSupportActionBar().getTitle().toString());
        }
        // the checks stand on the Ignored page (picked in the action bar's page list) and after reopening
        wnd.getSupportActionBar().setSelectedNavigationItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/" + page.adapter.getCount(), wnd.getSupportActionBar().getTitle().toString());
        assertEquals(2, ((DontTrackAppsFragment) wnd.pagerAdapter.getPage(1)).adapter.getCount());
        list.pause().stop().destroy();
        NotyDontTrackAppsWnd again = Robolectric.buildActivity(NotyDontTrackAppsWnd.class).setup().get();
        waitFor(again.getWindow().getDecorView(), "News");
        assertEquals("2/" + page.adapter.getCount(), again.getSupportActionBar().getTitle().toString());
    }
}
