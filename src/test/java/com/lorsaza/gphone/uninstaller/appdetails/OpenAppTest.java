package com.lorsaza.gphone.uninstaller.appdetails;

import static com.lorsaza.gphone.uninstaller.TestDevice.installLaunchable;
import static org.junit.Assert.assertEquals;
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
}
