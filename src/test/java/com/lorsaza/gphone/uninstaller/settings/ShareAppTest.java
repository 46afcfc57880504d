package com.lorsaza.gphone.uninstaller.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.Preference;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareAppTest {
    /** The settings' "share this app" item opens the share chooser with the app's store link. */
    @Test
    public void shareItemOffersTheStoreLink() {
        Application app = RuntimeEnvironment.getApplication();
        PrefWnd wnd = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Preference item = wnd.prefController.getPrefFragment().findPreference("share_app");
        assertTrue(item.getOnPreferenceClickListener().onPreferenceClick(item));

        Intent chooser = shadowOf(wnd).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
    }
}
