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

    /** J06: the settings' Help item opens the about window, whose web view shows the about page. */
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
}
