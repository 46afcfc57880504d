package com.lorsaza.gphone.uninstaller.onboarding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.LocaleList;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocaleHelper;

@RunWith(RobolectricTestRunner.class)
public class LocaleChangeTest {
    /**
     * The system's per-app locale change for the app (LOCALE_CHANGED with its locale list)
     * reaches the manifest's package-status receiver, which applies the supported language that
     * matches and restarts the home screen in it.
     */
    @Test
    public void localeChangeAppliesTheMatchingLanguage() {
        Application app = RuntimeEnvironment.getApplication();
        Intent changed = new Intent(Intent.ACTION_LOCALE_CHANGED)
                .putExtra(Intent.EXTRA_PACKAGE_NAME, app.getPackageName())
                .putExtra(Intent.EXTRA_LOCALE_LIST, LocaleList.forLanguageTags("de-DE"));
        app.sendBroadcast(changed);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("de", LocaleHelper.getStoredLocale(app));
        assertEquals(DashboardWnd.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
