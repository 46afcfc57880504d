package com.lorsaza.gphone.uninstaller.logs;

import static com.lorsaza.gphone.uninstaller.TestDevice.install;
import static com.lorsaza.gphone.uninstaller.TestDevice.sign;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogOfDayWnd;
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DateSizeUtils;
import unnamed.UsageHistoryUtil;
import unnamed.UsageLogChartFragment;

@RunWith(RobolectricTestRunner.class)
public class NotyCountLogOfDayTest {
    /**
     * The notification log's chart opens the day under its cursor (today); the day's window lists
     * the notifications the tracker counted that day (#5, all of the day's).
     */
    @Test
    public void chartDayOpensTheDaysNotifications() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        sign(app);
        install(app, "com.example.chat", "Chat");
        long now = System.currentTimeMillis();
        UsageHistoryUtil.updateAppRecord(0, 5, 0L, now, app, "com.example.chat");

        NotyCountLogWnd wnd = Robolectric.buildActivity(NotyCountLogWnd.class).setup().get();
        UsageLogChartFragment chart = null;
        for (int i = 0; i < 100 && (chart == null || chart.chartView == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            chart = (UsageLogChartFragment) wnd.pagerAdapter.getPage(0);
        }
        chart.chartView.cursorTime = now; // the cursor on today, where the loaded chart puts it
        chart.getView().findViewById(R.id.circle_container).performClick();
        Intent open = shadowOf(wnd).getNextStartedActivity();
        assertEquals(NotyCountLogOfDayWnd.class.getName(), open.getComponent().getClassName());
        assertEquals(DateSizeUtils.startOfDay(now), open.getLongExtra(NotyCountLogOfDayWnd.EXTRA_TIME, 0L));

        NotyCountLogOfDayWnd day = Robolectric.buildActivity(NotyCountLogOfDayWnd.class, open).setup().get();
        assertTrue(waitFor(day.getWindow().getDecorView(), "#5").contains("100.0%"));
    }
}
