package com.lorsaza.gphone.uninstaller.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.AiSummary.ui.AiDailySummaryWnd;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.onboarding.SetupWizardTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.DateUtil;
import unnamed.MessageEvent;
import unnamed.PrefsAccess;

@RunWith(RobolectricTestRunner.class)
public class AiDailySummaryTest {
    /** The AI daily summary of yesterday (the debug drawer row's intent) says the on-device model is unavailable (the GenAI stand-in has no model). */
    @Test
    public void summaryShowsTheModelUnavailable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        PrefsAccess.put(true, "pref_ai_daily_summary_intro_shown"); // the intro was seen on an earlier visit (its button stores this)
        assertShowsUnavailable(app);
    }

    /** A message the summary's view model queues (MessageEvent) shows as a toast: the screen's start effect collects them. */
    @Test
    public void summaryShowsTheViewModelsMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        Intent intent = new Intent(app, AiDailySummaryWnd.class).putExtra("d", DateUtil.addDays(-1, System.currentTimeMillis()));
        AiDailySummaryWnd wnd = Robolectric.buildActivity(AiDailySummaryWnd.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        String message = app.getString(R.string.ai_model_unavailable);
        wnd.getViewModel().post(new MessageEvent(message));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Opens yesterday's summary (the drawer row's intent) and waits for the model-unavailable text. */
    static void assertShowsUnavailable(Application app) throws Exception {
        Intent intent = new Intent(app, AiDailySummaryWnd.class).putExtra("d", DateUtil.addDays(-1, System.currentTimeMillis()));
        AiDailySummaryWnd wnd = Robolectric.buildActivity(AiDailySummaryWnd.class, intent).setup().get();
        String unavailable = app.getString(R.string.ai_model_unavailable);
        String shown = "";
        for (int i = 0; i < 1200 && !shown.contains(unavailable); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            shown = SetupWizardTest.text(wnd);
        }
        assertTrue(shown, shown.contains(unavailable));
    }
}
