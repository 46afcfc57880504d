package com.lorsaza.gphone.uninstaller.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.onboarding.SetupWizardTest;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUsageSettings;

@RunWith(RobolectricTestRunner.class)
public class PrefsWndTest {
    /** J79: the Compose settings window, opened the app's way, shows its root page. */
    @Test
    public void settingsWindowShowsItsRootPage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PrefsWnd wnd = Robolectric.buildActivity(PrefsWnd.class, AppUsageSettings.createPrefsIntent(caller)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = SetupWizardTest.text(wnd);
        assertTrue(shown, shown.contains(wnd.getString(2131887141)));
    }
}
