package com.lorsaza.gphone.uninstaller.packages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.InstallLogOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.InstallLogWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallLogOfAppWndTest {
    /** J34: an app's install history, opened for its package, shows that package's installs. */
    @Test
    public void appInstallHistoryShowsItsInstalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        PackageEvents.install(app, "com.example.game", "Example Game", "1.2");
        InstallLogWnd log = Robolectric.buildActivity(InstallLogWnd.class, new Intent(app, InstallLogWnd.class)).setup().get();

        InstallLogOfAppWnd.launch(log, "com.example.game", "Example Game");
        Intent started = shadowOf(log).getNextStartedActivity();
        InstallLogOfAppWnd wnd = Robolectric.buildActivity(InstallLogOfAppWnd.class, started).setup().get();
        TextView version = null;
        for (int i = 0; i < 100 && version == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            version = wnd.findViewById(R.id.line2);
            if (version == null) Thread.sleep(50);
        }
        assertEquals("1.2 (installed)", version.getText().toString());
    }
}
