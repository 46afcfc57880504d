package com.lorsaza.gphone.uninstaller.licence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LicenseState;
import unnamed.PrefsAccess;

@RunWith(RobolectricTestRunner.class)
public class AdSlotTest {
    /** Past five uses an unpaid app gives the settings screen its banner slot; no ad comes (no consent, loads fail) and the screen works. */
    @Test
    public void unpaidSettingsKeepTheirBannerSlotEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsAccess.put(6, "app_use_count");
        PrefWnd wnd = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup slot = wnd.findViewById(R.id.ad_container);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals(0, slot.getChildCount());
        assertNotNull(wnd.prefController.getPrefFragment().findPreference("app_log"));
        assertFalse(LicenseState.INSTANCE.isPro());
    }
}
