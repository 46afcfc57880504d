package com.lorsaza.gphone.uninstaller.categories;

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
import android.view.Menu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;

import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.DailyUsageHeatmapFrg;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.ListFrg;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.PercentageChartFrg;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPrefs;
import unnamed.DateUtil;
import unnamed.EventLogHelper;
import unnamed.LicenseState;
import unnamed.MainWndBase;
import unnamed.UsageHistoryUtil;
import unnamed.UsageLogModel;

@RunWith(RobolectricTestRunner.class)
public class CategoryUsageLogTest {
    @After
    public void restoreHomeScreen() {
        AppPrefs.put("dashboard", "default_wnd");
        LicenseState.INSTANCE.proFlag.set(false);
    }

    /**
     * With the category log as home screen, the app's start opens it; all its pages show today's usage (the
     * heatmap from the session the tracker logged); a tap on a category row of the list page selects that category;
     * the weekly period asks for PRO and, with it, shows the week's usage (its menu item is then the checked period).
     */
    @Test
    public void categoryLogShowsTheDaysUsage() throws Exception {
        Application app = gamePlayed40Minutes();
        AppPrefs.put("category", "default_wnd");

        MainWnd launcher = Robolectric.buildActivity(MainWnd.class).get();
        MainWndBase.startWnd(launcher, false);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(CategoryUsageLogWnd.class.getName(), next.getComponent().getClassName());
        CategoryUsageLogWnd wnd = Robolectric.buildActivity(CategoryUsageLogWnd.class, next).setup().get();
        assertTrue(waitFor(wnd.getWindow().getDecorView(), "40m").contains("HEATMAP VIEW"));
        UsageLogModel model = (UsageLogModel) wnd.usageViewModel.getValue();
        long today = DateUtil.startOfDay(System.currentTimeMillis());
        assertEquals(40 * 60000L, model.usageCacheLive.getValue().getUsage(today).getTotal());
        assertTrue(waitFor(wnd.getWindow().getDecorView(), "Average 40m").size() > 0);

        // a tap on the list page's category row selects that category for the heatmap too
        ListFrg list = null;
        DailyUsageHeatmapFrg heatmap = null;
        for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
            if (f instanceof ListFrg) list = (ListFrg) f;
            if (f instanceof DailyUsageHeatmapFrg) heatmap = (DailyUsageHeatmapFrg) f;
        }
        RecyclerView rows = list.getView().findViewById(R.id.uno_ull_rv);
        ListFrg.AppRowAdapter adapter = (ListFrg.AppRowAdapter) rows.getAdapter();
        // the list page charts the day's usage per category: the game's category holds all of it
        assertTrue(waitFor(rows, "40m (100%)").size() > 0);
        int category = adapter.rows.get(0).id;
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(category, model.getSelectedIndex());
        assertEquals(category, heatmap.getHeatmapViewModel().selectedIndex);

        // the window's options menu, as its toolbar builds it
        Menu options = new MenuBuilder(wnd);
        wnd.onCreateOptionsMenu(options);
        wnd.onPrepareOptionsMenu(options);
        assertTrue(options.findItem(R.id.menu_daily).isChecked());
        // weekly is a PRO period: unpaid, the purchase offer shows and the log stays daily
        shadowOf(wnd).clickMenuItem(R.id.menu_weekly);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, AppPrefs.getPrefs().getInt("cul_pt", 0));
        // with PRO (set by code) the log sums the recorded usage by week
        LicenseState.INSTANCE.proFlag.set(true);
        shadowOf(wnd).clickMenuItem(R.id.menu_weekly);
        for (int i = 0; i < 1200 && (model.state != 1 || !Boolean.FALSE.equals(model.isLoading.getValue())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, AppPrefs.getPrefs().getInt("cul_pt", 0));
        assertEquals(40 * 60000L, model.usageCacheLive.getValue().getUsage(model.getSelectedTime()).getTotal());
        // the periods are one choice: weekly is now the checked one
        wnd.onPrepareOptionsMenu(options);
        assertTrue(options.findItem(R.id.menu_weekly).isChecked());
        assertFalse(options.findItem(R.id.menu_daily).isChecked());
    }

    /** The percentage and heatmap pages' circle (the selected day's usage) opens that day's usage log. */
    @Test
    public void pageCirclesOpenTheDaysLog() throws Exception {
        gamePlayed40Minutes();
        CategoryUsageLogWnd wnd = Robolectric.buildActivity(CategoryUsageLogWnd.class).setup().get();
        waitFor(wnd.getWindow().getDecorView(), "40m");

        for (int page : new int[] {0, 3}) {
            wnd.getPager().setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
                if (page == 0 ? f instanceof PercentageChartFrg : f instanceof DailyUsageHeatmapFrg) {
                    // the chart draws under the circle, at a size
                    assertTrue(f.requireView().findViewById(R.id.uno_chart_ucl).getHeight() > 0);
                    tap(f.requireView().findViewById(R.id.uno_chart_ucl_bkg));
                }
            }
            Intent day = shadowOf(wnd).getNextStartedActivity();
            assertEquals(UsageLogOfDayWnd.class.getName(), day.getComponent().getClassName());
        }
    }

    /**
     * A game played 40 minutes today: its usage record and the tracker's session row of the same use (activity
     * history, type 7), which the heatmap reads; the session starts today, also in the day's first 50 minutes.
     */
    private static Application gamePlayed40Minutes() {
        Application app = RuntimeEnvironment.getApplication();
        sign(app);
        install(app, "com.example.game", "Game");
        UsageHistoryUtil.updateAppRecord(1, 0, 40 * 60000L, System.currentTimeMillis(), app, "com.example.game");
        long start = Math.max(System.currentTimeMillis() - 50 * 60000L, DateUtil.startOfDay(System.currentTimeMillis()));
        EventLogHelper.insertEvent(7, start, 40 * 60000L, app, "com.example.game");
        return app;
    }
}
