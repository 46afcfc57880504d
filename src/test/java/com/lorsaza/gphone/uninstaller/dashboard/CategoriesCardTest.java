package com.lorsaza.gphone.uninstaller.dashboard;

import static com.lorsaza.gphone.uninstaller.TestDevice.install;
import static com.lorsaza.gphone.uninstaller.TestDevice.tap;
import static com.lorsaza.gphone.uninstaller.TestDevice.until;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActivityHistoryProvider;
import unnamed.CategoryRegistry;
import unnamed.DateSizeUtils;
import unnamed.EventLogHelper;
import unnamed.MainWndBase;
import unnamed.PieChartData;
import unnamed.TimedItems;
import unnamed.UsageDashboardFragment;
import unnamed.UsageHistoryUtil;

@RunWith(RobolectricTestRunner.class)
public class CategoriesCardTest {
    /**
     * The dashboard's categories cards (the day, the seven days up to it) chart the recorded usage per category;
     * a category change reloads the dashboard's cards (the week heatmap takes in the usage recorded since).
     */
    @Test
    public void dayAndWeekCardsShowTheUsagePerCategory() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.game", "Game");
        long now = System.currentTimeMillis();
        UsageHistoryUtil.updateAppRecord(3, 2, 90 * 60000L, now, app, "com.example.game");
        // yesterday's session as the tracker logs it (the week heatmap's data)
        long slot = DateSizeUtils.addDays(-1, DateSizeUtils.startOfDay(now)) + 3600000L;
        int logged = events(app);
        EventLogHelper.logEventInternal(7, slot + 10 * 60000L, 20 * 60000L, app, "com.example.game");
        assertTrue(until(() -> events(app) > logged));

        MainWnd launcher = Robolectric.buildActivity(MainWnd.class).get();
        MainWndBase.startWnd(launcher, false);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DashboardWnd.class.getName(), next.getComponent().getClassName());
        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class, next).setup().get();

        for (UsageDashboardFragment card : new UsageDashboardFragment[]{wnd.dayBarView, wnd.weekBarView}) {
            List<String> shown = waitFor(card.requireView(), "1h 30m (100.0%), 1 apps");
            assertEquals(shown.toString(), "Uncategorised", shown.get(shown.indexOf("1h 30m (100.0%), 1 apps") - 1));
            assertEquals(1, ((PieChartData) card.pieChart.chartData).slices.length);
            // the ring lies whole in the view (it is centred on the width the view is given)
            assertTrue(card.pieChart.getWidth() > 0 && Math.abs(card.pieChart.centerX * 2 - card.pieChart.getWidth()) <= 1
                    && Math.abs(card.pieChart.centerY * 2 - card.pieChart.getHeight()) <= 1);
        }
        assertTrue(until(Duration.ofMillis(50), () -> heatmap(wnd) != null && heatmap(wnd).items.containsKey(slot)));
        // a later session (after a screen-off), then a category change (what the app runs when its category table changes)
        EventLogHelper.insertEvent(518, slot + 40 * 60000L, 0L, app, null);
        int before = events(app);
        EventLogHelper.logEventInternal(7, slot + 3600000L + 10 * 60000L, 20 * 60000L, app, "com.example.game");
        assertTrue(until(() -> events(app) > before));
        CategoryRegistry.loadCategories();
        assertTrue(until(Duration.ofMillis(50), () -> heatmap(wnd).items.containsKey(slot + 3600000L)));
        tap(wnd.dayBarView.requireView().findViewById(R.id.delegate_button_529));
        assertEquals(UsageLogOfDayWnd.class.getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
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
