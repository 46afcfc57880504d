package com.lorsaza.gphone.uninstaller.settings;

import static com.lorsaza.gphone.uninstaller.TestDevice.startWorkManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.Preference;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.AppLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {
    /** J80: the settings' app log item opens the log window, whose "send report" writes the diagnostics into an e-mail. */
    @Test
    public void sendReportMailsTheDiagnostics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startWorkManager(app);
        PrefWnd pref = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Preference item = pref.prefController.getPrefFragment().findPreference("app_log");
        assertTrue(item.getOnPreferenceClickListener().onPreferenceClick(item));
        Intent open = shadowOf(pref).getNextStartedActivity();
        assertEquals(AppLogWnd.class.getName(), open.getComponent().getClassName());

        AppLogWnd log = Robolectric.buildActivity(AppLogWnd.class, open).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(log).clickMenuItem(R.id.menu_email));
        Intent chooser = null;
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(app).getNextStartedActivity();
            chooser = next != null && Intent.ACTION_CHOOSER.equals(next.getAction()) ? next : null;
        }
        assertNotNull(chooser);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("(" + app.getPackageName() + ")") && body.contains("use_cnt"));
    }
}
