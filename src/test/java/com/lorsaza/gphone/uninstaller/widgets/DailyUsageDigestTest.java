package com.lorsaza.gphone.uninstaller.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;

import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.srvc.MainRecv;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class DailyUsageDigestTest {
    /** The daily usage check alarm is set for 05:00; when it fires, MainRecv posts yesterday's digest (203). */
    @Test
    public void alarmAtFivePostsYesterdaysDigest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        MainRecv.scheduleDailyUsageCheck(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().stream()
                .filter(a -> a.operation != null && "com.lorsaza.gphone.uninstaller.ActionCheckDailyUsage"
                        .equals(shadowOf(a.operation).getSavedIntent().getAction()))
                .findFirst().get();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(5, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));

        alarm.operation.send();
        Notification n = TestDevice.awaitNotification(app, 203);
        // yesterday's usage sum is refused by the signature check here: 0 s, 0 checks
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("0 times"));
    }
}
