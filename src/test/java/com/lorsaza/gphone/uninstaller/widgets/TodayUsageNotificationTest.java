package com.lorsaza.gphone.uninstaller.widgets;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import java.time.Duration;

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
        Notification n = null;
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 300 && n == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            n = shadowOf(nm).getNotification(103);
        }
        assertNotNull(n);
        // the usage sums stay hidden here (the signature check refuses the query): 0 s today
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("0s"));
    }
}
