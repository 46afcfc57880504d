package com.lorsaza.gphone.uninstaller.tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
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

import unnamed.PhoneCheckContract;

@RunWith(RobolectricTestRunner.class)
public class UnlockCheckTest {
    /**
     * On a locked phone the running tracker counts the phone check when the user unlocks
     * (USER_PRESENT, the default "unlock" setting), not when the screen comes on.
     */
    @Test
    public void unlockAfterScreenOnCountsOnePhoneCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BgSrvc.serviceState.set(0); // a new process (Robolectric keeps the app's statics between tests)
        BgRecv.startBgService(app, false);
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(BgSrvc.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        PowerManager pm = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        KeyguardManager km = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(km).setKeyguardLocked(true);
        shadowOf(pm).setIsInteractive(false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(3100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        shadowOf(pm).setIsInteractive(true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertEquals("screen on while locked", 0, checksAfter(app, 10));

        shadowOf(km).setKeyguardLocked(false);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertEquals(1, checksAfter(app, 100));
    }

    private static int checksAfter(Application app, int rounds) throws InterruptedException {
        int checks = 0;
        for (int i = 0; i < rounds && checks == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try (Cursor c = app.getContentResolver().query(PhoneCheckContract.CHECKY_URI, new String[]{"sum(ccount)"}, null, null, null)) {
                if (c != null && c.moveToFirst()) checks = c.getInt(0);
            }
            if (checks == 0) Thread.sleep(50);
        }
        return checks;
    }
}
