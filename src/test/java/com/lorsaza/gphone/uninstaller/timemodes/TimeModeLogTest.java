package com.lorsaza.gphone.uninstaller.timemodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.core.os.BundleKt;

import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BaseWnd2;
import unnamed.DayStatsViewModel;
import unnamed.TimeModeConfig;
import unnamed.TimeRange;
import unnamed.WeekdayMapper;

@RunWith(RobolectricTestRunner.class)
public class TimeModeLogTest {
    /** J46: a time mode's card opens the time-mode usage log on that mode, which loads its usage. */
    @Test
    public void timeModeCardOpensItsLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        WeekdayMapper.setConfigs(Collections.singletonList(new TimeModeConfig("Work", 7L, true, null,
                Collections.singletonList(new TimeRange(8, 17, 54)), null, null, null, null, null)));
        // the dashboard's time-mode card (UsageChartHolder.onClick) opens the log from its activity
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        BaseWnd2.startWnd(host, UserTimeModeUsageLogWnd.class, 0, false, BundleKt.bundleOf(new kotlin.Pair("tmid", 7L)));
        Intent next = shadowOf(host).getNextStartedActivity();
        UserTimeModeUsageLogWnd wnd = Robolectric.buildActivity(UserTimeModeUsageLogWnd.class, next).setup().get();
        DayStatsViewModel model = wnd.getUsageLogViewModel();
        for (int i = 0; i < 100 && model.loadState.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(7L, model.getSelectedDay());
        assertNotNull(model.loadState.getValue());
    }
}
