package com.lorsaza.gphone.uninstaller.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.PowerManager;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;
import com.lorsaza.gphone.uninstaller.setup.AppSetupWnd;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import kotlin.coroutines.ContinuationInterceptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import unnamed.ChecklistStep;
import unnamed.DbStatus;
import unnamed.SetupChecks;
import unnamed.UninstallerContract;

@RunWith(RobolectricTestRunner.class)
public class SetupWizardTest {
    @Before
    public void setUp() throws ReflectiveOperationException {
        MultiProcessPreferencesManager.prefStores.clear();
        // the wizard's header animation repeats for ever: frames run only as the test's clock moves
        ShadowChoreographer.setPaused(true);
        // Compose's main dispatcher (a static) still counts on the frame an earlier test's window asked for, which
        // Robolectric dropped with that test's choreographer: asked for again, or no window of this test recomposes
        AndroidUiDispatcher main = (AndroidUiDispatcher) AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        Field frame = AndroidUiDispatcher.class.getDeclaredField("dispatchCallback");
        frame.setAccessible(true);
        main.getChoreographer().postFrameCallback((Choreographer.FrameCallback) frame.get(main));
    }

    /**
     * The setup wizard that the launcher opens walks its pages (the agreement, the battery
     * settings screen, the package table built from the installed packages, the usage history) and
     * ends with OK, leaving the app set up.
     */
    @Test
    public void wizardBuildsThePackageTableAndEndsSetUp() throws Exception {
        Application app = freshInstall(); // access to installed apps granted at install, as the manifest asks
        AppSetupWnd wnd = runWizard(app, new Intent(app, AppSetupWnd.class), null);
        assertTrue(wnd.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wnd).getResultCode());
        assertFalse(DbStatus.needsSync(app));
        assertTrue(DbStatus.isActivityDbReady(app));
        assertTrue(SetupChecks.isComplete(app));
        try (Cursor rows = app.getContentResolver().query(UninstallerContract.PACKAGE_URI, null, null, null, null)) {
            assertEquals(app.getPackageManager().getInstalledApplications(0).size(), rows.getCount());
        }
    }

    /**
     * On a required step (access to installed apps) the second button says it ends setup;
     * Back goes from the step back to the checklist, and from the checklist leaves setup.
     */
    @Test
    public void requiredStepSaysExitAndBackGoesBack() {
        Application app = RuntimeEnvironment.getApplication();
        AppSetupWnd wnd = Robolectric.buildActivity(AppSetupWnd.class, new Intent(app, AppSetupWnd.class)).setup().get();
        // the wizard takes a click half a second after the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((kotlin.jvm.functions.Function0<?>) button(wnd, "Start").getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(button(wnd, "Exit setup"));
        assertNull(button(wnd, "Skip"));

        wnd.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(ChecklistStep.CHECKLIST_CHECKPOINT, wnd.getViewModel().step.getValue());
        assertNotNull(button(wnd, "Next"));
        assertFalse(wnd.isFinishing());
        wnd.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(wnd.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wnd).getResultCode());
    }

    /**
     * Skip on the last step (restoring the usage history), every other step done, moves on as on the other
     * optional steps: to the summary, whose Done ends setup.
     */
    @Test
    public void skipOnTheLastStepEndsSetup() throws Exception {
        Application app = freshInstall();
        AppSetupWnd wnd = runWizard(app, new Intent(app, AppSetupWnd.class), "Restore usage history");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the wizard takes a click 0.5 s after the last
        ((kotlin.jvm.functions.Function0<?>) button(wnd, "Skip").getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ChecklistStep.ALL_DONE, wnd.getViewModel().step.getValue());
        ((kotlin.jvm.functions.Function0<?>) button(wnd, "Done").getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(wnd.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wnd).getResultCode());
    }

    /** A fresh install's app (stores of a new process, the wizard's animation paused), with access to installed apps granted. */
    static Application freshInstall() throws ReflectiveOperationException {
        new SetupWizardTest().setUp();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES);
        return app;
    }

    /** Starts the wizard and answers its pages as the user does, until it finishes (or shows the step titled stopAt). */
    static AppSetupWnd runWizard(Application app, Intent intent, String stopAt) throws InterruptedException {
        AppSetupWnd wnd = Robolectric.buildActivity(AppSetupWnd.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        for (int i = 0; i < 600 && !wnd.isFinishing() && (stopAt == null || !stopAt.equals(wnd.getViewModel().title.getValue())); i++) {
            Intent settings = shadowOf(wnd).getNextStartedActivity();
            if (settings != null) {
                // the user allows it on the settings screen
                shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
                shadowOf(wnd).receiveResult(settings, Activity.RESULT_OK, null);
            } else {
                SemanticsNode button = button(wnd, "Start", "Next", "Done");
                // a page waiting for its background job shows "Calculating…"
                if (button != null && !text(wnd).contains("Calculating")) {
                    ((kotlin.jvm.functions.Function0<?>) button.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
                } else {
                    Thread.sleep(100);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }

        return wnd;
    }

    public static SemanticsNode button(Activity wnd, String... labels) {
        SemanticsNode root = root(wnd.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode();
        for (String label : labels) {
            SemanticsNode found = find(root, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static RootForTest root(View view) {
        if (view instanceof RootForTest) {
            return (RootForTest) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RootForTest found = root(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The clickable node holding the given text. */
    static SemanticsNode find(SemanticsNode node, String label) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts != null && !texts.isEmpty() && texts.get(0).getText().equals(label)) {
            for (SemanticsNode up = node; up != null; up = up.getParent()) {
                if (up.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                    return up;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static String text(Activity wnd) {
        StringBuilder all = new StringBuilder();
        collect(root(wnd.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode(), all);
        return all.toString();
    }

    static void collect(SemanticsNode node, StringBuilder all) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        for (int i = 0; texts != null && i < texts.size(); i++) {
            all.append(texts.get(i).getText()).append('\n');
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, all);
        }
    }
}
