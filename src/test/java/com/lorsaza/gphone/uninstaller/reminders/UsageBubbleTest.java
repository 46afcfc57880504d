package com.lorsaza.gphone.uninstaller.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import unnamed.FloatingBubble;
import unnamed.PrefsAccess;

@RunWith(RobolectricTestRunner.class)
public class UsageBubbleTest {
    /** J55: with the bubble on and overlays allowed, starting the bubble service puts the floating bubble on screen. */
    @Test
    public void bubbleServiceShowsTheBubble() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefsAccess.put(true, "high_usage_reminder");
        PrefsAccess.put(true, "bubble_enable");
        shadowOf(app).grantPermissions("android.permission.SYSTEM_ALERT_WINDOW");
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);

        HighUsageBubbleSrvc.start(app);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(HighUsageBubbleSrvc.class.getName(), intent.getComponent().getClassName());
        HighUsageBubbleSrvc srvc = Robolectric.buildService(HighUsageBubbleSrvc.class, intent).create().startCommand(0, 1).get();
        FloatingBubble bubble = null;
        for (Object o : srvc.getOverlays()) if (o instanceof FloatingBubble) bubble = (FloatingBubble) o;
        for (int i = 0; i < 60 && !bubble.isShowing; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(bubble.isShowing);
        ShadowWindowManagerImpl wm = (ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(wm.getViews().contains(bubble.overlayView));
    }
}
