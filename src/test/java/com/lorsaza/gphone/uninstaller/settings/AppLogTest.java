package com.lorsaza.gphone.uninstaller.settings;

import static com.lorsaza.gphone.uninstaller.TestDevice.startWorkManager;
import static com.lorsaza.gphone.uninstaller.TestDevice.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.Preference;
import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.AppLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BaseApplication;
import unnamed.DebugLog;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {
    /**
     * The settings' app log item opens the log window, whose first page shows the lines the app logged and whose
     * "send report" writes the diagnostics into an e-mail.
     */
    @Test
    public void sendReportMailsTheDiagnostics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startWorkManager(app);
        DebugLog.log(app, "test marker line");
        // the log's consumer starts 3 s after the first line and writes on its own thread
        for (int i = 0; i < 1200 && !new AppLogWnd.LogTextProvider().getMainLog(app).contains("test marker line"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        PrefWnd pref = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Preference item = pref.prefController.getPrefFragment().findPreference("app_log");
        assertTrue(item.getOnPreferenceClickListener().onPreferenceClick(item));
        Intent open = shadowOf(pref).getNextStartedActivity();
        assertEquals(AppLogWnd.class.getName(), open.getComponent().getClassName());

        AppLogWnd log = Robolectric.buildActivity(AppLogWnd.class, open).setup().visible().get();
        String page = "";
        for (int i = 0; i < 3000 && !page.contains("test marker line"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            page = String.join("\n", texts(log.findViewById(R.id.pager), new ArrayList<>()));
        }
        assertTrue(page, page.contains(" D test marker line"));
        assertTrue(shadowOf(log).clickMenuItem(R.id.menu_email));
        Intent chooser = null;
        for (int i = 0; i < 1200 && chooser == null; i++) {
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

    /** A line logged in the tracking process (":bg") goes to bg.log, which the log window's second page shows. */
    @Test
    public void trackingProcessLinesShowOnTheSecondPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startWorkManager(app);
        ((BaseApplication) app).isMainProcess = false;
        DebugLog.log(app, "test bg marker line");
        ((BaseApplication) app).isMainProcess = true;
        for (int i = 0; i < 1200 && !new AppLogWnd.LogTextProvider().getBgLog(app).contains("test bg marker line"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        AppLogWnd log = Robolectric.buildActivity(AppLogWnd.class).setup().visible().get();
        ((ViewPager) log.findViewById(R.id.pager)).setCurrentItem(1);
        String page = "";
        for (int i = 0; i < 3000 && !page.contains("test bg marker line"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            page = String.join("\n", texts(log.findViewById(R.id.pager), new ArrayList<>()));
        }
        assertTrue(page, page.contains(" D test bg marker line"));
        assertFalse(new AppLogWnd.LogTextProvider().getMainLog(app).contains("test bg marker line"));
    }
}
