package com.lorsaza.gphone.uninstaller.settings;

import static com.lorsaza.gphone.uninstaller.TestDevice.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.os.Process;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;

import com.lorsaza.gphone.uninstaller.onboarding.SetupWizardTest;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivityHistoryProvider;
import unnamed.AppPrefs;
import unnamed.AppUsageSettings;

@RunWith(RobolectricTestRunner.class)
public class UsageSwitchTest {
    /** The Compose settings' usage-tracking switch turned on without usage access stores it and asks for
     *  the access (no_usage_permission_dlg), as the first commit's switch lambda does. */
    @Test
    public void switchOnWithoutUsageAccessShowsTheDialog() {
        PrefsWnd wnd = openWithUsageAccess(AppOpsManager.MODE_IGNORED);
        click(trackingSwitch(wnd));
        assertEquals(true, AppPrefs.get("app_usage_v2", false));
        assertNotNull(wnd.getSupportFragmentManager().findFragmentByTag("no_usage_permission_dlg"));
    }

    /** The tracking switch turned on, then off with the screen on, closes the history's "on" entry at that moment. */
    @Test
    public void switchOffClosesTheEntryOfTurningOn() {
        PrefsWnd wnd = openWithUsageAccess(AppOpsManager.MODE_ALLOWED);
        click(trackingSwitch(wnd));
        assertTrue(until(() -> durations(wnd, 3).size() == 1)); // turned on: an open entry
        click(SetupWizardTest.button(wnd, wnd.getString(2131887062)));
        assertEquals(false, AppPrefs.get("app_usage_v2", true));
        assertTrue(until(() -> durations(wnd, 4).size() == 1)); // turned off: its entry follows the closing
        assertTrue("the entry of turning on stays open", durations(wnd, 3).get(0) > 0);
    }

    /** The settings window, opened with usage access in the given mode and tracking off. */
    private static PrefsWnd openWithUsageAccess(int mode) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(caller.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), caller.getPackageName(), mode);
        PrefsWnd wnd = Robolectric.buildActivity(PrefsWnd.class, AppUsageSettings.createPrefsIntent(caller)).setup().get();
        AppPrefs.put(false, "app_usage_v2");
        shadowOf(Looper.getMainLooper()).idle();
        return wnd;
    }

    /** The usage page's tracking switch, reached as a user does: the root's usage row opens the page, whose last group it is. */
    private static SemanticsNode trackingSwitch(PrefsWnd wnd) {
        String title = wnd.getString(2131887062);
        click(SetupWizardTest.button(wnd, title)); // the root's usage row opens its page
        SemanticsNode row = SetupWizardTest.button(wnd, title);
        for (int i = 0; row == null && i < 5; i++) { // the tracking switch, the page's last group
            scroll(SetupWizardTest.root(wnd.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode());
            row = SetupWizardTest.button(wnd, title);
        }
        return row;
    }

    /** The durations of the activity history's entries of a type. */
    private static List<Long> durations(Context context, int type) {
        List<Long> out = new ArrayList<>();
        try (Cursor c = context.getContentResolver().query(ActivityHistoryProvider.ACT_URI, new String[] {"a.dur"}, "(a.type&255)=" + type, null, null)) {
            while (c != null && c.moveToNext()) {
                out.add(c.getLong(0));
            }
        }
        return out;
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
