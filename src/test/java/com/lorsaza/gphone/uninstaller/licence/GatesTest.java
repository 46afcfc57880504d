package com.lorsaza.gphone.uninstaller.licence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.pwr.BatteryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.ExportToCsvWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPrefs;
import unnamed.LicenseState;

@RunWith(RobolectricTestRunner.class)
public class GatesTest {
    /** The purchase offer is up: the tagged confirm fragment or, for other windows, a plain dialog; closed again. */
    private static void assertOffered(Activity wnd, int dialogsBefore) {
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment tagged = wnd instanceof FragmentActivity
                ? (androidx.fragment.app.DialogFragment) ((FragmentActivity) wnd).getSupportFragmentManager().findFragmentByTag("show_purchase_dlg") : null;
        if (tagged != null) {
            tagged.dismiss();
        } else {
            assertTrue(wnd.getClass().getSimpleName(), ShadowDialog.getShownDialogs().size() > dialogsBefore);
            Dialog dlg = ShadowDialog.getLatestDialog();
            assertTrue(dlg.isShowing());
            dlg.dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LicenseState.INSTANCE.isPro());
    }

    /** Unpaid, the log windows' weekly / monthly periods, the time-mode editor and the CSV export offer PRO and do nothing else;
     *  the export's offer says in plain words what is gated, how to get it, and its choices. */
    @Test
    public void windowActionsOfferProInstead() {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.startWorkManager(app);
        TestDevice.sign(app);

        CategoryUsageLogWnd cat = Robolectric.buildActivity(CategoryUsageLogWnd.class).setup().get();
        int shown = ShadowDialog.getShownDialogs().size();
        cat.onOptionsItemSelected(new RoboMenuItem(R.id.menu_weekly));
        assertOffered(cat, shown);
        assertEquals(0, AppPrefs.getPrefs().getInt("cul_pt", 0));

        UserTimeModeUsageLogWnd modes = Robolectric.buildActivity(UserTimeModeUsageLogWnd.class).setup().get();
        shown = ShadowDialog.getShownDialogs().size();
        modes.onOptionsItemSelected(new RoboMenuItem(R.id.menu_monthly));
        assertOffered(modes, shown);
        assertEquals(0, AppPrefs.getInstance().getInt("utm_pt", 0));

        ManageUserTimeModeWnd manage = Robolectric.buildActivity(ManageUserTimeModeWnd.class, new Intent(app, ManageUserTimeModeWnd.class)).setup().get();
        shown = ShadowDialog.getShownDialogs().size();
        manage.onOptionsItemSelected(new RoboMenuItem(R.id.menu_melt));
        assertOffered(manage, shown);
        assertNull(shadowOf(manage).getNextStartedActivity());

        BatteryUsageLogWnd log = Robolectric.buildActivity(BatteryUsageLogWnd.class).setup().get();
        log.onOptionsItemSelected(new RoboMenuItem(R.id.csv));
        ExportToCsvWnd csv = Robolectric.buildActivity(ExportToCsvWnd.class, shadowOf(log).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Button export = csv.findViewById(R.id.export_btn);
        assertEquals("Export", export.getText().toString());
        int before = ShadowDialog.getShownDialogs().size();
        export.performClick();
        assertTrue(TestDevice.until(() -> ShadowDialog.getShownDialogs().size() > before));
        List<String> texts = TestDevice.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.containsAll(List.of("PRO feature", "Upgrade to PRO to use this feature.", "Upgrade", "Watch a video", "Cancel")));
        assertOffered(csv, before);
        assertFalse(csv.isFinishing());
    }

    /** Unpaid, the settings' PRO values (history over 92 days, over 32 apps, auto export, top-app reminder) are refused with the offer. */
    @Test
    public void settingsProValuesOfferProInstead() {
        Application app = RuntimeEnvironment.getApplication();
        PrefWnd pref = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Object[][] values = {{"app_usage_duration", "365"}, {"mua_noty_max_apps", 40}, {"auto_export_enable", true}, {"top_app_usage_reminder", true}};
        for (Object[] value : values) {
            Preference row = new Preference(pref);
            row.setKey((String) value[0]);
            row.setOnPreferenceChangeListener(pref.prefController);
            int shown = ShadowDialog.getShownDialogs().size();
            assertFalse((String) value[0], row.callChangeListener(value[1]));
            assertOffered(pref, shown);
        }
    }
}
