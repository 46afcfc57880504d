package com.lorsaza.gphone.uninstaller.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.TestDevice;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.PrefsAccess;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /**
     * The system's MY_PACKAGE_REPLACED after an update from an older version reaches
     * blSelfPkgRecvV12, whose SelfPkgUpdatedWorker posts the "app changed" notification and whose delayed init
     * re-arms the daily checks.
     */
    @Test
    public void updateFromAnOlderVersionPostsTheNewVersionNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.startWorkManager(app);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        PrefsAccess.put(3, "app_use_count"); // used before the update
        PrefsAccess.put(0, "last_ver"); // the version used before

        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse("armed before the update", dailyCheckArmed(am));
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        Notification posted = TestDevice.awaitNotification(app, 100);
        assertEquals("App changed", shadowOf(posted).getContentTitle().toString());

        // and, 2 s later, its init re-arms the daily checks (as after boot)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue("05:00 check re-armed", dailyCheckArmed(am));
    }

    private static boolean dailyCheckArmed(AlarmManager am) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            if ("com.lorsaza.gphone.uninstaller.ActionCheckDailyUsage".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return true;
            }
        }
        return false;
    }
}
