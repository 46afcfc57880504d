package com.lorsaza.gphone.uninstaller.licence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.google.firebase.messaging.RemoteMessage;
import com.lorsaza.gphone.base.CloudMsg.CloudMsgFcmSrvc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CloudMsg;
import unnamed.LicenseState;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    /** The FCM service ignores a message for another package and posts the notification of a redeem message for this one; PRO stays locked. */
    @Test
    public void redeemMessageForThisAppIsNotified() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        CloudMsgFcmSrvc srvc = Robolectric.setupService(CloudMsgFcmSrvc.class);

        srvc.onMessageReceived(redeem("com.example.other"));
        assertEquals(0, shadowOf(nm).size());

        srvc.onMessageReceived(redeem(app.getPackageName()));
        Notification n = shadowOf(nm).getNotification(CloudMsg.NOTIFICATION_ID);
        assertNotNull(n);
        assertEquals("Spring offer", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Redeem your code in the store", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(n.contentIntent);
        assertFalse(LicenseState.INSTANCE.isPro());
    }

    private static RemoteMessage redeem(String collapseKey) {
        return new RemoteMessage.Builder("sender@fcm.googleapis.com").setCollapseKey(collapseKey)
                .addData("type", "redeem").addData("ft", "Spring offer").addData("fm", "Redeem your code in the store").build();
    }
}
