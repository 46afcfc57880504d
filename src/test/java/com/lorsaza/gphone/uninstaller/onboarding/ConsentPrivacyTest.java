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
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.TextView;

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
     * On a set-up app's third use the consent step runs (the consent SDK stand-in answers no
     * form needed) and passes on; the privacy-policy dialog of step 7 links the policy and the
     * licence agreement and is agreed through its "Agree" button, which is stored, and startup
     * ends on the home screen.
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
        // its sentence links the privacy policy and the licence agreement under their names
        TextView desc = privacy.getDialog().findViewById(R.id.desc);
        Spanned sentence = (Spanned) desc.getText();
        URLSpan[] links = sentence.getSpans(0, sentence.length(), URLSpan.class);
        assertEquals(2, links.length);
        assertEquals("privacy policy", sentence.subSequence(sentence.getSpanStart(links[0]), sentence.getSpanEnd(links[0])).toString());
        assertEquals("licence agreement", sentence.subSequence(sentence.getSpanStart(links[1]), sentence.getSpanEnd(links[1])).toString());
        assertTrue(links[0].getURL().endsWith("privacy_policy.htm") && links[1].getURL().endsWith("eula.htm"));
        assertTrue(desc.getMovementMethod() instanceof LinkMovementMethod);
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
