package com.lorsaza.gphone.uninstaller.logs;

import static com.lorsaza.gphone.uninstaller.TestDevice.install;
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

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogWnd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPrefs;
import unnamed.MainWndBase;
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
    }

    /** On the notification list the toolbar's Search opens the search bar (its field, Previous, Next and Close); Close hides it. */
    @Test
    public void searchBarOpensOverTheListAndCloses() {
        sign(RuntimeEnvironment.getApplication());
        NotyCountLogWnd wnd = Robolectric.buildActivity(NotyCountLogWnd.class).setup().get();
        View panel = wnd.findViewById(R.id.navi_search_panel);
        assertFalse(panel.isShown());
        wnd.getViewPager().setCurrentItem(2);
        wnd.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();

        tap(wnd.findViewById(R.id.menu_search));
        assertTrue(panel.isShown());
        for (int id : new int[] {R.id.navi_search, R.id.navi_search_prev, R.id.navi_search_next}) {
            assertTrue(wnd.findViewById(id).isShown());
        }
        tap(wnd.findViewById(R.id.navi_search_close));
        assertFalse(panel.isShown());
    }
}
