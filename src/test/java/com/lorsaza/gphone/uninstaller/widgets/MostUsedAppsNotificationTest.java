package com.lorsaza.gphone.uninstaller.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.job.UpdateMostUsedAppsWorker;
import com.lorsaza.gphone.uninstaller.mua.MUAppObj;
import com.lorsaza.gphone.uninstaller.wnd.OpenAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActivityHistoryProvider;
import unnamed.AppStateHolder;
import unnamed.MenuTask;
import unnamed.EventLogHelper;

@RunWith(RobolectricTestRunner.class)
public class MostUsedAppsNotificationTest {
    /** With "mua_noty" switched on in the settings, the most-used-apps worker loads the list and MainRecv posts the status-bar launcher (102), whose icons open their apps. */
    @Test
    public void workerLoadsTheAppsAndTheLauncherIsPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = "com.example.game";
        TestDevice.installLaunchable(app, pkg, "Game");
        // the tracker's records of its launches (what BgSrvc's handler writes when an app comes to the front): a week ago at
        // this hour (the list suggests apps used at this time on this weekday) and a minute ago
        long now = System.currentTimeMillis();
        EventLogHelper.logEventInternal(7, now - 7 * 86400000L, 1L, app, pkg);
        EventLogHelper.logEventInternal(7, now - 60000L, 1L, app, pkg);
        // switched on where the user does: the drawer's "most used apps" row (MenuTask 6) opens its settings page
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new MenuTask(caller, 6).run();
        PrefWnd settings = Robolectric.buildActivity(PrefWnd.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        settings.prefController.getPrefFragment().findPreference("mua_noty").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefWnd.isMuaNotyEnabled());
        for (int i = 0; i < 1200 && recorded(app) < 2; i++) Thread.sleep(50); // written on the app's work thread
        TestDevice.startWorkManager(app);

        UpdateMostUsedAppsWorker.Companion.ScheduleOrCancel(app);
        Notification n = TestDevice.awaitNotification(app, 102);
        assertEquals(pkg, ((MUAppObj) AppStateHolder.instance.getAppList().iterator().next()).packageName);
        // the shade shows the app's icon; a tap on it opens the app (through OpenAppWnd)
        TestDevice.tap(TestDevice.onScreen(n.contentView.apply(app, null), 320, 0).findViewById(R.id.remote_views2_image_38));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenAppWnd.class.getName(), open.getComponent().getClassName());
        assertEquals(pkg, open.getStringExtra("pkg"));
    }

    private static int recorded(Application app) {
        try (Cursor c = app.getContentResolver().query(ActivityHistoryProvider.ACT_URI, null, null, null, null)) {
            return c == null ? 0 : c.getCount();
        }
    }
}
