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
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BaseWnd2;
import unnamed.DateUtil;
import unnamed.DayStatsViewModel;
import unnamed.EventLogHelper;
import unnamed.TimeModeConfig;
import unnamed.TimeRange;
import unnamed.WeekdayMapper;

@RunWith(RobolectricTestRunner.class)
public class TimeModeLogTest {
    /** J46: a time mode's card opens the time-mode usage log on that mode, which sums the sessions inside its hours. */
    @Test
    public void timeModeCardOpensItsLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        List<TimeRange> hours = Collections.singletonList(new TimeRange(8, 17, 54));
        WeekdayMapper.setConfigs(Collections.singletonList(new TimeModeConfig("Work", 7L, true, hours, hours, hours, hours, hours, hours, hours)));
        // yesterday 9:00-9:30, inside the mode's 8-17 range: a session as the tracker logs it (activity history, type 7)
        long session = DateUtil.addDays(-1, DateUtil.startOfDay(System.currentTimeMillis())) + 9 * 3600000L;
        EventLogHelper.insertEvent(7, session, 30 * 60000L, app, "com.example.game");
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
        // the mode's average per day of the window holds the session
        long periods = model.loadState.getValue().getTimestamps().size();
        assertEquals(30 * 60000L / periods, model.loadState.getValue().durations.get(7L, 0L));
    }
}
