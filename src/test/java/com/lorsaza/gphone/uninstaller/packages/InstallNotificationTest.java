package com.lorsaza.gphone.uninstaller.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.reminders.OverLimitReminderTest;
import com.lorsaza.gphone.uninstaller.wnd.InstallLogOfAppWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsAccess;

@RunWith(RobolectricTestRunner.class)
public class InstallNotificationTest {
    /**
     * With the "new app installed" notification on (settings), an install the system reports
     * posts a notification for that app (tagged with its package name); its tap opens the app's
     * install history through the launcher and the default start screen (the dashboard).
     */
    @Test
    public void installPostsTheNewAppNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        PrefsAccess.put(true, "noty_app_install");
        PackageEvents.install(app, "com.example.game", "Example Game", "1.2");

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = null;
        for (int i = 0; i < 1200 && posted == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            posted = shadowOf(nm).getNotification("com.example.game", "com.example.game".hashCode());
            if (posted == null) Thread.sleep(50);
        }
        assertNotNull(posted);
        assertTrue(shadowOf(posted).getContentText().toString(), shadowOf(posted).getContentText().toString().contains("Example Game"));

        posted.contentIntent.send();
        Intent history = OverLimitReminderTest.startScreenOpens(shadowOf(app).getNextStartedActivity());
        assertEquals(InstallLogOfAppWnd.class.getName(), history.getComponent().getClassName());
        assertEquals("com.example.game", history.getStringExtra(InstallLogOfAppWnd.packageExtraKey));
    }
}
