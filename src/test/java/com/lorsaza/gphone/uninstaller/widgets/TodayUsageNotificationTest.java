package com.lorsaza.gphone.uninstaller.widgets;

import com.lorsaza.gphone.uninstaller.TestDevice;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.content.ContextWrapper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUsageTracker;

@RunWith(RobolectricTestRunner.class)
public class TodayUsageNotificationTest {
    /** J59: an app coming to the front makes the tracker ask MainRecv for the ongoing today-usage notification. */
    @Test
    public void foregroundSwitchPostsTodayUsage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUsageTracker.getInstance().onForegroundChanged(new ContextWrapper(app), "com.example.game", System.currentTimeMillis(), false, false);
        Notification n = TestDevice.awaitNotification(app, 103);
        // the usage sums stay hidden here (the signature check refuses the query): 0 s today
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("0s"));
    }
}
