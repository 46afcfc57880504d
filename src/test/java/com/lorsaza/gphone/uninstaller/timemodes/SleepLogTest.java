package com.lorsaza.gphone.uninstaller.timemodes;

import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.sleep.ui.SleepTimeLogWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DateSizeUtils;
import unnamed.EventLogHelper;
import unnamed.MainWndBase;
import unnamed.SleepUsageCardFrg;

@RunWith(RobolectricTestRunner.class)
public class SleepLogTest {
    /** J48: the dashboard's sleep card shows the night the tracker recorded (a screen-off period), and its "more" opens the sleep log up to the dashboard's day, which charts it. */
    @Test
    public void sleepCardOpensSleepLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        long now = System.currentTimeMillis();
        // last night's screen-off period as the tracker logs it at screen off (type 6 with flag 0x200)
        EventLogHelper.insertEvent(518, DateSizeUtils.startOfDay(now) + 3600000L, 6 * 3600000L, app, null);

        MainWnd launcher = Robolectric.buildActivity(MainWnd.class).get();
        MainWndBase.startWnd(launcher, false);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        DashboardWnd dash = Robolectric.buildActivity(DashboardWnd.class, next).setup().get();
        SleepUsageCardFrg card = (SleepUsageCardFrg) dash.getSupportFragmentManager().findFragmentByTag(SleepUsageCardFrg.TAG);
        waitFor(card.requireView(), "Average 6h / day");

        card.requireView().findViewById(R.id.more).performClick();
        Intent log = shadowOf(dash).getNextStartedActivity();
        assertEquals(DateSizeUtils.endOfDay(now), log.getLongExtra(SleepTimeLogWnd.SCREEN_SUBTITLE, 0L));
        SleepTimeLogWnd wnd = Robolectric.buildActivity(SleepTimeLogWnd.class, log).setup().get();
        assertTrue(waitFor(wnd.getWindow().getDecorView(), "Average 6h / day").size() > 0);
    }
}
