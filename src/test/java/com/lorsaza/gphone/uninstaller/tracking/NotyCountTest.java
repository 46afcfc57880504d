package com.lorsaza.gphone.uninstaller.tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.bg.noty.NotyListenerSrvc;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BaseApplication;
import unnamed.PrefsAccess;
import unnamed.UsageContract;

@RunWith(RobolectricTestRunner.class)
public class NotyCountTest {
    /** A notification the listener sees posted counts once for its app in the usage table. */
    @Test
    public void postedNotificationIsCounted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.chat";
        shadowOf(app.getPackageManager()).installPackage(pi);
        PrefsAccess.put(Boolean.TRUE, "noty_log"); // the user's "log notifications" setting (off by default)
        // The listener runs in the ":bg" process (manifest); Robolectric has one process.
        ((BaseApplication) app).isMainProcess = false;
        NotyListenerSrvc srvc = Robolectric.buildService(NotyListenerSrvc.class).create().get();
        srvc.onListenerConnected();

        Notification n = new Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("Hi").build();
        shadowOf(srvc).addActiveNotification("com.example.chat", 7, n);
        srvc.onNotificationPosted(srvc.getActiveNotifications()[0]);
        int noty = 0;
        for (int i = 0; i < 1200 && noty == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            try (Cursor c = app.getContentResolver().query(UsageContract.USAGE_URI, new String[]{"sum(u.noty)"},
                    "pkg=?", new String[]{"com.example.chat"}, null)) {
                if (c != null && c.moveToFirst()) noty = c.getInt(0);
            }
            if (noty == 0) Thread.sleep(50);
        }
        ((BaseApplication) app).isMainProcess = true;
        assertEquals(1, noty);
    }
}
