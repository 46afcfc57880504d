package com.lorsaza.gphone.uninstaller.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.bg.BgRecv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActivityDbInitTask;
import unnamed.UsageContract;

@RunWith(RobolectricTestRunner.class)
public class ActivityDbInitTest {
    /**
     * The setup's "init activity db" request (BgRecv.initActivityDb) reads the system's
     * usage events of the last days and stores each app session in the usage table of DataProvider.
     */
    @Test
    public void initActivityDbStoresSessionsFromUsageEvents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.game";
        shadowOf(app.getPackageManager()).installPackage(pi);
        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addEvent("com.example.game", now - 600_000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadowOf(usm).addEvent("com.example.game", now - 300_000, UsageEvents.Event.MOVE_TO_BACKGROUND);

        ActivityDbInitTask.inProgress = false; // a new process (an earlier test's init may still be marked running)
        assertTrue(BgRecv.initActivityDb(app, 1));

        long utime = 0;
        for (int i = 0; i < 1200 && utime == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try (Cursor c = app.getContentResolver().query(UsageContract.USAGE_URI, new String[]{"sum(u.utime)"},
                    "pkg=?", new String[]{"com.example.game"}, null)) {
                if (c != null && c.moveToFirst()) utime = c.getLong(0);
            }
            if (utime == 0) Thread.sleep(50);
        }
        assertEquals(300_000, utime);
    }
}
