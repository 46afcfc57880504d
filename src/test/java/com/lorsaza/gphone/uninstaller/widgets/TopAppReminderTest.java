package com.lorsaza.gphone.uninstaller.widgets;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.TestDevice;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppBase;
import unnamed.NotificationPosterKt;
import unnamed.PrefsAccess;

@RunWith(RobolectricTestRunner.class)
public class TopAppReminderTest {
    /**
     * The top-app reminder (107) as it was shown, then its refresh with the reminder switched on reads today's
     * top app through the signature-checked usage query: refused for this package, so the reminder is withdrawn.
     */
    @Test
    public void refreshWithTheUsageQueryRefusedWithdrawsTheReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        NotificationPosterKt.showTopAppUsage((AppBase) app, "com.example.game", "Game", 3600000L, Long.MAX_VALUE, 5);
        Notification shown = TestDevice.awaitNotification(app, 107);
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("Game"));

        // the settings row "top_app_usage_reminder" (PrefsSummaryLambda 7) stores the switch and asks for the refresh
        PrefsAccess.put(true, "top_app_usage_reminder");
        NotificationPosterKt.updateTopAppUsageReminder(app, false);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(107)); // switched on, the refresh runs 200 ms later (off cancels at once)
        for (int i = 0; i < 1200 && shadowOf(nm).getNotification(107) != null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNull(shadowOf(nm).getNotification(107));
    }
}
