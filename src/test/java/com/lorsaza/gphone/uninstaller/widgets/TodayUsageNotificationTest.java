package com.lorsaza.gphone.uninstaller.widgets;

import com.lorsaza.gphone.uninstaller.TestDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUsageTracker;

@RunWith(RobolectricTestRunner.class)
public class TodayUsageNotificationTest {
    /** An app coming to the front makes the tracker ask MainRecv for the ongoing today-usage notification, which shows the figures. */
    @Test
    public void foregroundSwitchPostsTodayUsage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUsageTracker.getInstance().onForegroundChanged(new ContextWrapper(app), "com.example.game", System.currentTimeMillis(), false, false);
        Notification n = TestDevice.awaitNotification(app, 103);
        // the usage sums stay hidden here (the signature check refuses the query): 0 s today
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("0s"));
        // the shade's view: the usage and the checks, and a limit bar only for a limit that is set
        View shade = TestDevice.onScreen(n.contentView.apply(app, null), 320, 0);
        TextView title = shade.findViewById(android.R.id.title), checks = shade.findViewById(android.R.id.text2);
        assertTrue(title.getHeight() > 0 && title.getText().toString().contains("0s") && checks.getHeight() > 0 && checks.length() > 0);
        View bar = shade.findViewById(R.id.progress_5d9);
        assertEquals(PrefWnd.isHighTotalUsageEnabled(app), bar.isShown() && bar.getHeight() > 0);
    }
}
