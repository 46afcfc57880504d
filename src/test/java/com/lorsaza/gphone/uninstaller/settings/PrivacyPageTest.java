package com.lorsaza.gphone.uninstaller.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.onboarding.SetupWizardTest;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AppUsageSettings;
import unnamed.Diagnostics2;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class PrivacyPageTest {
    /** The Compose settings' privacy row (2131886317) opens its page, which holds the app-permissions row and
     *  the data-collection switch (2131886329); the switch turned off stores the user's opt-out ("udc"). The switch is
     *  shown where crash reporting starts (Diagnostics2.isAvailable); Firebase has no project on this host, so the test
     *  sets that state as a device's start would. */
    @Test
    public void dataCollectionSwitchStoresTheOptOut() {
        Diagnostics2.crashlyticsState = '\u0001';
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PrefsWnd wnd = Robolectric.buildActivity(PrefsWnd.class, AppUsageSettings.createPrefsIntent(caller)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(SetupWizardTest.button(wnd, wnd.getString(2131886317)), SetupWizardTest.text(wnd));
        String shown = SetupWizardTest.text(wnd);
        assertTrue(shown, shown.contains(wnd.getString(R.string.prefs_entry_app_permissions)));
        assertFalse(Diagnostics2.isUserDisabled());
        click(SetupWizardTest.button(wnd, wnd.getString(2131886329)), shown);
        assertTrue(Diagnostics2.isUserDisabled());
    }

    private static void click(SemanticsNode row, String shown) {
        assertNotNull(shown, row);
        ((kotlin.jvm.functions.Function0<?>) row.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
