package com.lorsaza.gphone.uninstaller.tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.PowerManager;

import com.lorsaza.gphone.uninstaller.bg.BgRecv;
import com.lorsaza.gphone.uninstaller.bg.BgSrvc;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import unnamed.PhoneCheckContract;

@RunWith(RobolectricTestRunner.class)
public class BgSrvcTest {
    /**
     * The tracker the app starts (BgRecv.startBgService) counts a phone check when the
     * screen comes on after being off for 3 s or more, in the phone-check table.
     */
    @Test
    public void trackerRecordsScreenOnTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BgSrvc.serviceState.set(0); // a new process (Robolectric keeps the app's statics between tests)
        BgRecv.startBgService(app, false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BgSrvc.class.getName(), started.getComponent().getClassName());
        ServiceController<BgSrvc> srvc = Robolectric.buildService(BgSrvc.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        PowerManager pm = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        shadowOf(pm).setIsInteractive(false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(3100); // shorter off phases are not counted (on the real and on Robolectric's clock)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        shadowOf(pm).setIsInteractive(true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        int checks = 0;
        for (int i = 0; i < 1200 && checks == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try (Cursor c = app.getContentResolver().query(PhoneCheckContract.CHECKY_URI, new String[]{"sum(ccount)"}, null, null, null)) {
                if (c != null && c.moveToFirst()) checks = c.getInt(0);
            }
            if (checks == 0) Thread.sleep(50);
        }
        assertEquals(1, checks);
        srvc.destroy();
    }
}
