package com.lorsaza.gphone.uninstaller.tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;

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
        Notification posted = TestDevice.awaitNotification(app, 100);
        assertEquals("App changed", shadowOf(posted).getContentTitle().toString());
    }
}
