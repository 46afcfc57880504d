package com.lorsaza.gphone.uninstaller.baseui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.pwr.BatteryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.InstallLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogWeeklyWnd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MainWndBase;
import unnamed.MenuAdapter;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * The home screen (the dashboard, as the app's start opens it) opens its navigation drawer
     * with the home button; picking another window's row closes the drawer and, half a second
     * later, starts that window, which resumes, and whose own drawer switches on in the same way
     * (the weekly log's, the time-mode log's, the phone-check log's and the install history's too).
     */
    @Test
    public void drawerSwitchesBetweenTopScreens() {
        Application app = signedApp();

        // The launcher opens the home screen (default_wnd: the dashboard) once its startup steps are done.
        MainWnd launcher = Robolectric.buildActivity(MainWnd.class).get();
        MainWndBase.startWnd(launcher, false);
        Intent home = shadowOf(launcher).getNextStartedActivity();
        DashboardWnd dashboard = Robolectric.buildActivity(DashboardWnd.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = pick(dashboard, dashboard.getDrawerLayout(), dashboard.getNavigationView(), dashboard.getRecyclerView(),
                R.id.menu_battery_history);
        assertEquals(BatteryUsageLogWnd.class.getName(), next.getComponent().getClassName());
        BatteryUsageLogWnd battery = Robolectric.buildActivity(BatteryUsageLogWnd.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.RESUMED, battery.getLifecycle().getCurrentState());

        // the weekly log builds its drawer from its own menu, the time-mode log from the sliding menu
        next = pick(battery, battery.getDrawerLayout(), battery.getNavigationView(), battery.getRecyclerView(),
                R.id.menu_usage_history_weekly);
        assertEquals(UsageLogWeeklyWnd.class.getName(), next.getComponent().getClassName());
        UsageLogWeeklyWnd weekly = Robolectric.buildActivity(UsageLogWeeklyWnd.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        next = pick(weekly, weekly.getDrawerLayout(), weekly.getNavigationView(), weekly.getRecyclerView(),
                R.id.menu_user_time_mode_history);
        assertEquals(UserTimeModeUsageLogWnd.class.getName(), next.getComponent().getClassName());
        UserTimeModeUsageLogWnd modes = Robolectric.buildActivity(UserTimeModeUsageLogWnd.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        next = pick(modes, modes.getDrawerLayout(), modes.getNavigationView(), modes.getRecyclerView(),
                R.id.menu_checky_history);
        assertEquals(CheckyLogWnd.class.getName(), next.getComponent().getClassName());
        CheckyLogWnd checky = Robolectric.buildActivity(CheckyLogWnd.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.RESUMED, checky.getLifecycle().getCurrentState());

        // the install history builds its drawer from its own menu: it switches on in the same way
        next = pick(checky, checky.getDrawerLayout(), checky.getNavigationView(), checky.getRecyclerView(),
                R.id.menu_install_history);
        assertEquals(InstallLogWnd.class.getName(), next.getComponent().getClassName());
        InstallLogWnd installs = Robolectric.buildActivity(InstallLogWnd.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        next = pick(installs, installs.getDrawerLayout(), installs.getNavigationView(), installs.getRecyclerView(),
                R.id.menu_dashboard);
        assertEquals(DashboardWnd.class.getName(), next.getComponent().getClassName());
    }

    /** The drawer's row of the window that shows it is checked: picking it closes the drawer and starts nothing. */
    @Test
    public void theCurrentWindowsRowStartsNothing() {
        signedApp();
        CheckyLogWnd checky = Robolectric.buildActivity(CheckyLogWnd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(pick(checky, checky.getDrawerLayout(), checky.getNavigationView(), checky.getRecyclerView(),
                R.id.menu_checky_history));
    }

    public static Application signedApp() {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.startWorkManager(app);
        TestDevice.sign(app);
        return app;
    }

    /**
     * Opens the window's drawer with the home button (at its top, the first row shows under the header), taps the row
     * of itemId; returns the window it starts.
     */
    public static Intent pick(Activity wnd, DrawerLayout drawer, View nav, RecyclerView rows, int itemId) {
        assertTrue(shadowOf(wnd).clickMenuItem(android.R.id.home));
        drawFrames(wnd);
        assertTrue(drawer.isDrawerOpen(nav));
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(1);
        assertTrue("first row in view", first != null && first.itemView.getGlobalVisibleRect(new Rect()));
        MenuAdapter adapter = (MenuAdapter) rows.getAdapter();
        int position = 0;
        while (adapter.getMenuItem(position).getItemId() != itemId) position++;
        rows.scrollToPosition(position + 1);
        shadowOf(Looper.getMainLooper()).idle();
        TestDevice.tap(rows.findViewHolderForAdapterPosition(position + 1).itemView);
        drawFrames(wnd);
        assertFalse(drawer.isDrawerOpen(nav));
        return shadowOf(wnd).getNextStartedActivity();
    }

    /** Robolectric draws no frames by itself: the drawer slides as the window is drawn. */
    private static void drawFrames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }
}
