package com.lorsaza.gphone.uninstaller.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.preference.Preference;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The settings' Help item opens the about window, whose web view shows the about page. */
    @Test
    public void settingsHelpShowsTheAboutPage() {
        Application app = RuntimeEnvironment.getApplication();
        PrefWnd pref = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup().get();
        Intent help = shadowOf(pref).getOptionsMenu().findItem(R.id.menu_help).getIntent();
        assertEquals(AboutWnd.class.getName(), help.getComponent().getClassName());

        AboutWnd wnd = Robolectric.buildActivity(AboutWnd.class, help).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(findWebView(wnd.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/about.htm"));
    }

    /** The settings' open-source licences item shows the bundled licences page, which names the libraries. */
    @Test
    public void licencesItemShowsTheBundledPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefWnd pref = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Preference item = pref.prefController.getPrefFragment().findPreference("open_source_licenses");
        assertTrue(item.getOnPreferenceClickListener().onPreferenceClick(item));

        AboutWnd wnd = Robolectric.buildActivity(AboutWnd.class, shadowOf(pref).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(findWebView(wnd.getWindow().getDecorView())).getLastLoadedUrl();
        assertEquals("file:///android_asset/oss_licenses.htm", url);
        try (java.io.InputStream page = wnd.getAssets().open("oss_licenses.htm")) {
            String html = new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(html, html.contains("AndroidX") && html.contains("Play Billing"));
        }
    }
}
