package com.lorsaza.gphone.uninstaller.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.os.Looper;
import android.os.Process;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;

import com.lorsaza.gphone.uninstaller.onboarding.SetupWizardTest;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppPrefs;
import unnamed.AppUsageSettings;

@RunWith(RobolectricTestRunner.class)
public class UsageSwitchTest {
    /** Issue 16: the Compose settings' usage-tracking switch turned on without usage access stores it and asks for
     *  the access (no_usage_permission_dlg), as the first commit's switch lambda does. */
    @Test
    public void switchOnWithoutUsageAccessShowsTheDialog() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(caller.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), caller.getPackageName(), AppOpsManager.MODE_IGNORED);
        PrefsWnd wnd = Robolectric.buildActivity(PrefsWnd.class, AppUsageSettings.createPrefsIntent(caller)).setup().get();
        AppPrefs.put(false, "app_usage_v2");
        shadowOf(Looper.getMainLooper()).idle();
        String title = wnd.getString(2131887062);
        click(SetupWizardTest.button(wnd, title)); // the root's usage row opens its page
        SemanticsNode row = SetupWizardTest.button(wnd, title);
        for (int i = 0; row == null && i < 5; i++) { // the tracking switch, the page's last group
            scroll(SetupWizardTest.root(wnd.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode());
            row = SetupWizardTest.button(wnd, title);
        }
        click(row);
        assertEquals(true, AppPrefs.get("app_usage_v2", false));
        assertNotNull(wnd.getSupportFragmentManager().findFragmentByTag("no_usage_permission_dlg"));
    }

    private static boolean scroll(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy())) {
            ((kotlin.jvm.functions.Function2<Float, Float, ?>) node.getConfig().get(SemanticsActions.INSTANCE.getScrollBy()).getAction()).invoke(0f, 1500f);
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        for (SemanticsNode child : node.getChildren()) {
            if (scroll(child)) {
                return true;
            }
        }
        return false;
    }

    private static void click(SemanticsNode row) {
        assertNotNull(row);
        ((kotlin.jvm.functions.Function0<?>) row.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
