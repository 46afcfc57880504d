package com.lorsaza.gphone.uninstaller.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsAccess;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /**
     * J09: the system's MY_PACKAGE_REPLACED after an update from an older version reaches
     * blSelfPkgRecvV12, whose SelfPkgUpdatedWorker posts the "app changed" notification.
     */
    @Test
    public void updateFromAnOlderVersionPostsTheNewVersionNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.startWorkManager(app);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        PrefsAccess.put(3, "app_use_count"); // used before the update
        PrefsAccess.put(0, "last_ver"); // the version used before

        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = null;
        for (int i = 0; i < 200 && posted == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            posted = shadowOf(nm).getNotification(100);
            if (posted == null) Thread.sleep(50);
        }
        assertNotNull(posted);
        assertEquals("App changed", shadowOf(posted).getContentTitle().toString());
    }
}
