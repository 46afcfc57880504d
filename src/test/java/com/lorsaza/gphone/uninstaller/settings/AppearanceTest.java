package com.lorsaza.gphone.uninstaller.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;

import com.lorsaza.gphone.uninstaller.onboarding.SetupWizardTest;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AppPrefs;
import unnamed.AppUsageSettings;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AppearanceTest {
    /**
     * On a tall screen the Compose settings compose their appearance rows (the app's preferences run in the
     * multi-process mode, where the native preference handler these rows read is null); the system-colours switch
     * turned off is stored and read back by the colour code (PrefWnd / AppUsageSettings.isSysColorsEnabled).
     */
    @Test
    public void systemColoursSwitchIsStoredAndReadBack() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PrefsWnd wnd = Robolectric.buildActivity(PrefsWnd.class, AppUsageSettings.createPrefsIntent(caller)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = SetupWizardTest.text(wnd);
        assertTrue(shown, shown.contains(wnd.getString(2131886242))); // the contrast list (LambdaDispatcher3 kind 5)
        assertTrue(PrefWnd.isSysColorsEnabled());

        SemanticsNode row = SetupWizardTest.button(wnd, wnd.getString(2131886337)); // LambdaDispatcher3 kind 4: sys_colors
        assertNotNull(shown, row);
        ((kotlin.jvm.functions.Function0<?>) row.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, AppPrefs.get("sys_colors", true));
        assertFalse(PrefWnd.isSysColorsEnabled());
        assertFalse(AppUsageSettings.isSysColorsEnabled());
    }
}
