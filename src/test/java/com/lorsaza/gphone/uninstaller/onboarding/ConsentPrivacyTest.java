package com.lorsaza.gphone.uninstaller.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SetupChecks;

@RunWith(RobolectricTestRunner.class)
public class ConsentPrivacyTest {
    /**
     * J05: on a set-up app's third use the consent step runs (the consent SDK stand-in answers no
     * form needed) and passes on; the privacy-policy dialog of step 7 is agreed through its
     * "Agree" button, which is stored, and startup ends on the home screen.
     */
    @Test
    public void consentPassesAndPrivacyAgreementLeadsHome() {
        MultiProcessPreferencesManager.prefStores.clear();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putInt("app_use_count", 2).commit();
        app.getSharedPreferences("allow_query_all_pkgs_perm", 0).edit().putBoolean("agree", true).commit();
        app.getSharedPreferences("no_backup_app", 0).edit().putLong("init_pkg_db_v26", 0L).putBoolean("init_act_db", true).commit();
        SetupChecks.setSetupFlags(app, true, false);
        shadowOf(app).grantPermissions(Manifest.permission.PACKAGE_USAGE_STATS);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);

        MainWnd wnd = Robolectric.buildActivity(MainWnd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent offer = shadowOf(wnd).getNextStartedActivity();
        shadowOf(wnd).receiveResult(offer, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(7, wnd.getStartup().step);
        DialogFragment privacy = (DialogFragment) wnd.getSupportFragmentManager().findFragmentByTag("a31");
        // the user taps the dialog's button that shows the word "Agree"
        Button agree = privacy.getDialog().findViewById(R.id.agree);
        assertEquals(app.getString(R.string.bl_agree), agree.getText().toString());
        agree.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(app.getSharedPreferences("DontAskAgainDlgs", 0).getBoolean("blBaseGgPrivacyPolicyAgreeDlgFrg", false));
        assertTrue(wnd.isFinishing());
        assertEquals(DashboardWnd.class.getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
    }
}
