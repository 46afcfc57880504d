package com.lorsaza.gphone.uninstaller.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.preference.Preference;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsAccess;
import unnamed.ReviewPrompter;

@RunWith(RobolectricTestRunner.class)
public class StoreLinksTest {
    /**
     * Without a store on the device: "rate this app" tells that no app was found, "more apps" opens the
     * developer's page in a browser, and a window shown after 20 uses asks Play for the review flow once, which
     * gives nothing here and leaves the window as it is.
     */
    @Test
    public void rateMoreAppsAndReviewTakeTheirNoStorePaths() {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.startWorkManager(app);
        TestDevice.sign(app);
        PrefWnd pref = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).checkActivities(true);
        Preference rate = pref.prefController.getPrefFragment().findPreference("view_on_market");
        assertTrue(rate.getOnPreferenceClickListener().onPreferenceClick(rate));
        assertEquals(app.getString(R.string.bl_no_app_found), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pref).getNextStartedActivity());
        shadowOf(app).checkActivities(false);

        Preference more = pref.prefController.getPrefFragment().findPreference("more_apps");
        assertTrue(more.getOnPreferenceClickListener().onPreferenceClick(more));
        Intent page = shadowOf(pref).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertTrue(page.getDataString(), page.getDataString().endsWith("/more_apps.htm"));

        assertFalse(ReviewPrompter.prompted.get());
        PrefsAccess.put(20, "app_use_count");
        CheckyLogWnd wnd = Robolectric.buildActivity(CheckyLogWnd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ReviewPrompter.prompted.get());
        assertNull(shadowOf(wnd).getNextStartedActivity());
        assertEquals(Lifecycle.State.RESUMED, wnd.getLifecycle().getCurrentState());
    }
}
