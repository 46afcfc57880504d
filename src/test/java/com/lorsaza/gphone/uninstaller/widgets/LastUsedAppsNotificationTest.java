package com.lorsaza.gphone.uninstaller.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.database.Cursor;

import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.mua.MUAppObj;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActiveNotificationList;
import unnamed.ActivityHistoryProvider;
import unnamed.EventLogHelper;
import unnamed.PrefsAccess;

@RunWith(RobolectricTestRunner.class)
public class LastUsedAppsNotificationTest {
    /** J62: with "laa_noty" on, a change of the last-used apps makes MainRecv post notification 105 with the app launched. */
    @Test
    public void launchedAppShowsInTheLastUsedAppsNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = "com.example.game";
        TestDevice.installLaunchable(app, pkg, "Game");
        // the tracker's record of the launch (what BgSrvc's handler writes when an app comes to the front)
        EventLogHelper.logEventInternal(7, System.currentTimeMillis() - 60000L, 1L, app, pkg);
        PrefsAccess.put(true, "laa_noty");
        for (int i = 0; i < 100 && recorded(app) == 0; i++) Thread.sleep(50); // written on the app's work thread

        app.sendBroadcast(new Intent("com.lorsaza.gphone.uninstaller.ActionLAAContentChanged").setPackage(app.getPackageName()));
        Notification n = TestDevice.awaitNotification(app, 105);
        synchronized (ActiveNotificationList.items) {
            assertEquals(pkg, ((MUAppObj) ActiveNotificationList.items.get(0)).packageName);
        }
    }

    private static int recorded(Application app) {
        try (Cursor c = app.getContentResolver().query(ActivityHistoryProvider.ACT_URI, null, null, null, null)) {
            return c == null ? 0 : c.getCount();
        }
    }
}
