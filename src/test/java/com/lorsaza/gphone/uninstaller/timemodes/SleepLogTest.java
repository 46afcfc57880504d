package com.lorsaza.gphone.uninstaller.timemodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.sleep.ui.SleepTimeLogWnd;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DateSizeUtils;
import unnamed.EventLogHelper;
import unnamed.UsageChartFragment2;

@RunWith(RobolectricTestRunner.class)
public class SleepLogTest {
    /** J48: the sleep card's intent (the last 30 days) opens the sleep log, which charts the night the tracker recorded (a screen-off period). */
    @Test
    public void sleepCardOpensSleepLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        long now = System.currentTimeMillis();
        // last night's screen-off period as the tracker logs it at screen off (type 6 with flag 0x200)
        EventLogHelper.insertEvent(518, DateSizeUtils.startOfDay(now) + 3600000L, 6 * 3600000L, app, null);
        Intent intent = new Intent(app, SleepTimeLogWnd.class)
                .putExtra(SleepTimeLogWnd.SCREEN_TITLE, DateSizeUtils.startOfDay(DateSizeUtils.addDays(-30, now)))
                .putExtra(SleepTimeLogWnd.SCREEN_SUBTITLE, DateSizeUtils.endOfDay(now));
        SleepTimeLogWnd wnd = Robolectric.buildActivity(SleepTimeLogWnd.class, intent).setup().get();
        UsageChartFragment2 chart = (UsageChartFragment2) wnd.getSupportFragmentManager().findFragmentByTag(UsageChartFragment2.TAG);
        assertNotNull(chart);
        View progress = (View) chart.progress.getValue(chart, UsageChartFragment2.delegates[8]);
        for (int i = 0; i < 100 && progress.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View empty = (View) chart.emptyText.getValue(chart, UsageChartFragment2.delegates[7]);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        assertTrue(TestDevice.texts(wnd.getWindow().getDecorView(), new ArrayList<>()).contains("Average 6h / day"));
    }
}
