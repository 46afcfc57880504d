package com.lorsaza.gphone.uninstaller.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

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
import unnamed.LicenseState;

@RunWith(RobolectricTestRunner.class)
public class PrefsWndTest {
    /** The Compose settings window, opened the app's way, shows its root page; its Usage row opens the Usage
     *  page, where a switch turned on is stored; a PRO switch only with PRO. */
    @Test
    public void settingsWindowShowsItsRootPageAndStoresASwitch() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PrefsWnd wnd = Robolectric.buildActivity(PrefsWnd.class, AppUsageSettings.createPrefsIntent(caller)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = SetupWizardTest.text(wnd);
        assertTrue(shown, shown.contains(wnd.getString(2131887062)) && !shown.contains(wnd.getString(2131887141)));
        click(SetupWizardTest.button(wnd, wnd.getString(2131887145)));
        shown = SetupWizardTest.text(wnd);
        assertTrue(shown, shown.contains(wnd.getString(2131887141)));

        // a PRO feature: unpaid, the switch stays off (the purchase offer shows instead); with PRO it is stored
        click(SetupWizardTest.button(wnd, wnd.getString(2131887143)));
        assertEquals(false, AppPrefs.get("lock_high_usage_opts", false));
        LicenseState.INSTANCE.proFlag.set(true); // PRO, set by the test
        click(SetupWizardTest.button(wnd, wnd.getString(2131887143)));
        assertEquals(true, AppPrefs.get("lock_high_usage_opts", false));
    }

    private static void click(SemanticsNode row) {
        ((kotlin.jvm.functions.Function0<?>) row.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
