package com.lorsaza.gphone.uninstaller.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.bg.BgRecv;
import com.lorsaza.gphone.uninstaller.bg.BgSrvc;
import com.lorsaza.gphone.uninstaller.wnd.OpenAppWnd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActiveNotificationList;
import unnamed.PrefsAccess;

@RunWith(RobolectricTestRunner.class)
public class LastUsedAppsNotificationTest {
    /**
     * With "laa_noty" on, an app the running tracker sees come to the front is written as a
     * launch, and the last-used-apps notification 105 is posted again with that app first; its icon opens the app.
     */
    @Test
    public void launchedAppShowsInTheLastUsedAppsNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = "com.example.game";
        TestDevice.installLaunchable(app, pkg, "Game");
        PrefsAccess.put(true, "laa_noty");
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addEvent(pkg, System.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);

        BgSrvc.serviceState.set(0); // a new process (Robolectric keeps the app's statics between tests)
        BgRecv.startBgService(app, false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(BgSrvc.class, started).create().startCommand(0, 1);
        for (int i = 0; i < 1200 && firstApp() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        Notification n = TestDevice.awaitNotification(app, 105);
        assertEquals(pkg, firstApp());
        // the shade shows its icon; a tap on it opens the app (through OpenAppWnd)
        TestDevice.tap(TestDevice.onScreen(n.contentView.apply(app, null), 320, 0).findViewById(R.id.icon));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenAppWnd.class.getName(), open.getComponent().getClassName());
        assertEquals(pkg, open.getStringExtra("pkg"));
    }

    private static String firstApp() {
        synchronized (ActiveNotificationList.items) {
            return ActiveNotificationList.items.isEmpty() ? null : ActiveNotificationList.items.get(0).packageName;
        }
    }
}
