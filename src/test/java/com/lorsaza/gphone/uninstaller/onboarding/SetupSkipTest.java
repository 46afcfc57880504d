package com.lorsaza.gphone.uninstaller.onboarding;

import static com.lorsaza.gphone.uninstaller.onboarding.SetupWizardTest.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.compose.ui.semantics.SemanticsActions;

import com.lorsaza.gphone.uninstaller.setup.AppSetupWnd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ChecklistStep;

@RunWith(RobolectricTestRunner.class)
public class SetupSkipTest {
    /**
     * J02: Skip on the last step (restoring the usage history), every other step done, moves on as on the other
     * optional steps: to the summary, whose Done ends setup. Its own class: a wizard walked through leaves the app's
     * statics to the next wizard of the process (as SetupWizardTest's full walk runs last there).
     */
    @Test
    public void skipOnTheLastStepEndsSetup() throws Exception {
        Application app = SetupWizardTest.freshInstall();
        AppSetupWnd wnd = SetupWizardTest.runWizard(app, new Intent(app, AppSetupWnd.class), "Restore usage history");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the wizard takes a click 0.5 s after the last
        ((kotlin.jvm.functions.Function0<?>) button(wnd, "Skip").getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ChecklistStep.ALL_DONE, wnd.getViewModel().step.getValue());
        ((kotlin.jvm.functions.Function0<?>) button(wnd, "Done").getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(wnd.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wnd).getResultCode());
    }
}
