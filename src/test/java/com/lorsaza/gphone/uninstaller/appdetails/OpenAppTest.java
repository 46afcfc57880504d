package com.lorsaza.gphone.uninstaller.appdetails;

import static com.lorsaza.gphone.uninstaller.TestDevice.installLaunchable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.wnd.OpenAppWnd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class OpenAppTest {
    /** The bubble's open-app intent ("pkg") shows the app's icon, then starts the app's launch intent. */
    @Test
    public void opensTheNamedApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installLaunchable(app, "com.example.game", "Game");
        ComponentName main = new ComponentName("com.example.game", "com.example.game.Main");

        Intent intent = new Intent(app, OpenAppWnd.class).putExtra("pkg", "com.example.game");
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        OpenAppWnd wnd = Robolectric.buildActivity(OpenAppWnd.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent started = shadowOf(wnd).getNextStartedActivity();
        assertEquals(main, started.getComponent());
    }

    /** A window closed (e.g. by a configuration change) while the icon still grows in does not start the app. */
    @Test
    public void closedWhileTheIconGrowsInDoesNotOpenTheApp() throws Exception {
        // frames run only as the test's clock moves, so the 350 ms grow-in is still running when the window goes
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        installLaunchable(app, "com.example.game", "Game");

        Intent intent = new Intent(app, OpenAppWnd.class).putExtra("pkg", "com.example.game");
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        ActivityController<OpenAppWnd> c = Robolectric.buildActivity(OpenAppWnd.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }
}
