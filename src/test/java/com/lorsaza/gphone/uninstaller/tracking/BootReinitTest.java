package com.lorsaza.gphone.uninstaller.tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class BootReinitTest {
    /**
     * After boot MainRecv sends itself ActionInit, which re-arms the daily usage check at
     * 05:00 and the daily install digest at 09:00 (both on by default), repeating daily.
     */
    @Test
    public void bootRearmsTheDailyChecks() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, Integer> hours = new HashMap<>();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            Intent it = shadowOf(alarm.operation).getSavedIntent();
            if (it.getAction() != null && it.getAction().startsWith("com.lorsaza.gphone.uninstaller.ActionCheckDaily")) {
                assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(alarm.triggerAtTime);
                hours.put(it.getAction().substring(it.getAction().lastIndexOf('.') + 1), at.get(Calendar.HOUR_OF_DAY));
            }
        }
        assertEquals(Integer.valueOf(5), hours.get("ActionCheckDailyUsage"));
        assertEquals(Integer.valueOf(9), hours.get("ActionCheckDailyInstall"));
    }
}
