package com.lorsaza.gphone.uninstaller.tracking;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.bg.BgRecv;
import com.lorsaza.gphone.uninstaller.bg.BgSrvc;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActivityHistoryProvider;
import unnamed.AppUsageTracker;
import unnamed.UsageContract;

@RunWith(RobolectricTestRunner.class)
public class LiveSessionTest {
    /**
     * While the tracker runs (BgRecv.startBgService) it follows the foreground app from the
     * system's usage events and, when another app comes to the front, stores the session of the
     * one before in the usage table.
     */
    @Test
    public void runningTrackerRecordsTheSessionOfTheAppLeft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.game", "Game");
        TestDevice.install(app, "com.example.mail", "Mail");
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addEvent("com.example.game", System.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);

        BgSrvc.serviceState.set(0); // a new process (Robolectric keeps the app's statics between tests)
        BgRecv.startBgService(app, false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(BgSrvc.class, started).create().startCommand(0, 1);
        assertTrue(TestDevice.until(Duration.ofMillis(100), () -> "com.example.game".equals(AppUsageTracker.getInstance().lastPackage)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); // a minute in the game

        long now = System.currentTimeMillis();
        shadowOf(usm).addEvent("com.example.game", now, UsageEvents.Event.MOVE_TO_BACKGROUND);
        shadowOf(usm).addEvent("com.example.mail", now + 1, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // the tracker may have booked a first part of the session already (when it re-reads the
        // app in front it books the time so far and goes on): wait for the whole minute
        long utime = 0;
        String rows = null;
        for (int i = 0; i < 1200 && utime < 60_000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try (Cursor c = app.getContentResolver().query(UsageContract.USAGE_URI, new String[]{"sum(u.utime)", "group_concat(u.utime)"},
                    "pkg=?", new String[]{"com.example.game"}, null)) {
                if (c != null && c.moveToFirst()) { utime = c.getLong(0); rows = c.getString(1); }
            }
            if (utime < 60_000) Thread.sleep(50);
        }
        assertTrue("game session " + rows, utime >= 60_000 && utime < 70_000);
        // message 300 (the app coming to the front) also lands in the activity log as a type-7 event,
        // written on the event writer's thread: wait for that row itself
        int launches = 0;
        for (int i = 0; i < 1200 && launches == 0; i++) {
            try (Cursor c = app.getContentResolver().query(ActivityHistoryProvider.ACT_URI, new String[]{"count(*)"},
                    "p.pkg=? AND (a.type&255)=7", new String[]{"com.example.game"}, null)) {
                if (c != null && c.moveToFirst()) launches = c.getInt(0);
            }
            if (launches == 0) Thread.sleep(50);
        }
        assertTrue("foreground events", launches >= 1);
    }
}
