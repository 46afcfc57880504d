package com.lorsaza.gphone.uninstaller.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import unnamed.AppUsageTracker;
import unnamed.DateUtil;
import unnamed.FloatingBubble;
import unnamed.MenuTask;
import unnamed.PrefFragment;

@RunWith(RobolectricTestRunner.class)
public class UsageBubbleTest {
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * On the over-use reminder's page, turning the reminder on asks for notifications and for drawing over other apps
     * (the bubble's); once granted, the bubble switched on, its service puts the floating bubble on screen; it shows the time of the
     * app in front, and as the app stays in front it updates (the bubble's own refresh, and the refresh the app asks for
     * with cmd 3).
     */
    @Test
    public void bubbleServiceShowsTheBubble() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.setUpApp(app);
        String pkg = "com.example.game";
        AppUsageTracker.getInstance().onForegroundChanged(new ContextWrapper(app), pkg, System.currentTimeMillis(), false, false);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new MenuTask(caller, 5).run();
        PrefWnd settings = Robolectric.buildActivity(PrefWnd.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        PrefFragment page = settings.prefController.getPrefFragment();
        page.findPreference("high_usage_reminder").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult ask = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(26, ask.requestCode);
        assertTrue(Arrays.asList(ask.intent.getStringArrayExtra(RuntimePermissionsWnd.permissionsExtra)).contains(Manifest.permission.SYSTEM_ALERT_WINDOW));
        // the user allows both
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.SYSTEM_ALERT_WINDOW);
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        RuntimePermissionsWnd perms = Robolectric.buildActivity(RuntimePermissionsWnd.class, ask.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(perms.isFinishing());
        shadowOf(settings).receiveResult(ask.intent, shadowOf(perms).getResultCode(), shadowOf(perms).getResultIntent());
        assertTrue(PrefWnd.isHighUsageReminderEnabled(app));
        page.findPreference("bubble_enable").performClick();

        Intent intent = null;
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (HighUsageBubbleSrvc.class.getName().equals(started.getComponent().getClassName())) intent = started;
        }
        assertEquals(HighUsageBubbleSrvc.class.getName(), intent.getComponent().getClassName());
        HighUsageBubbleSrvc srvc = Robolectric.buildService(HighUsageBubbleSrvc.class, intent).create().startCommand(0, 1).get();
        FloatingBubble bubble = null;
        for (Object o : srvc.getOverlays()) if (o instanceof FloatingBubble) bubble = (FloatingBubble) o;
        for (int i = 0; i < 1200 && !bubble.isShowing; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(bubble.isShowing);
        ShadowWindowManagerImpl wm = (ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(wm.getViews().contains(bubble.overlayView));
        FloatingBubble shown = bubble;
        waitFor(() -> DateUtil.formatMinutesSeconds(0).equals(shown.titleView.getText().toString()));
        assertEquals(DateUtil.formatMinutesSeconds(0), bubble.titleView.getText().toString());

        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        HighUsageBubbleSrvc.refresh(app);
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals(3, update.getIntExtra("cmd", 0));
        srvc.onStartCommand(update, 0, 2);
        waitFor(() -> DateUtil.formatMinutesSeconds(5 * 60_000L).equals(shown.titleView.getText().toString()));
        assertEquals(DateUtil.formatMinutesSeconds(5 * 60_000L), bubble.titleView.getText().toString());
    }
}
