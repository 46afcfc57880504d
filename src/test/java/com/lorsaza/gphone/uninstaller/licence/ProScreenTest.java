package com.lorsaza.gphone.uninstaller.licence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogDailyWnd;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.time.Duration;

import unnamed.AppPrefs;
import unnamed.LicenseState;
import unnamed.PrefsAccess;

@RunWith(RobolectricTestRunner.class)
public class ProScreenTest {
    /**
     * An unpaid drawer window's menu offers "Purchase", which opens the PRO screen; there "restore purchases"
     * finds nothing (without the store billing never gets ready), starts no restore and leaves the app unpaid.
     */
    @Test
    public void drawerWindowMenuOpensTheProScreenWhereRestoreFindsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.startWorkManager(app);
        TestDevice.sign(app);
        CheckyLogWnd checky = Robolectric.buildActivity(CheckyLogWnd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RoboMenu menu = new RoboMenu(checky);
        checky.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_purchase).isVisible());
        // the log windows' own menu (MainWnd2's) offers Purchase as well, not "Licensed info"
        android.view.Menu daily = Robolectric.buildActivity(UsageLogDailyWnd.class).setup().get().GetMainToolbar().getMenu();
        assertTrue(daily.findItem(R.id.menu_purchase).isVisible() && !daily.findItem(R.id.menu_licensed_info).isVisible());
        assertTrue(checky.onOptionsItemSelected(menu.findItem(R.id.menu_purchase)));
        Intent next = shadowOf(checky).getNextStartedActivity();
        assertEquals(LicWnd.class.getName(), next.getComponent().getClassName());

        LicWnd wnd = Robolectric.buildActivity(LicWnd.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(wnd).clickMenuItem(R.id.menu_lic_restore));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wnd.mRestorePending);
        assertNull(LicWnd.pickActivePurchase(LicWnd.getPurchases()));
        assertFalse(LicenseState.INSTANCE.isPro());
    }

    /** Unpaid, a PRO switch of the settings is refused with the purchase offer, whose "yes" opens the PRO screen. */
    @Test
    public void settingsProSwitchOffersTheProScreen() {
        Application app = RuntimeEnvironment.getApplication();
        PrefWnd pref = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Preference backup = pref.prefController.getPrefFragment().findPreference("auto_backup_enable");
        assertFalse(backup.callChangeListener(Boolean.TRUE));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment offer = (DialogFragment) pref.getSupportFragmentManager().findFragmentByTag("show_purchase_dlg");
        ((AlertDialog) offer.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(pref).getNextStartedActivity();
        assertEquals(LicWnd.class.getName(), next.getComponent().getClassName());
        assertEquals(false, AppPrefs.get("auto_backup_enable", false));
    }

    /**
     * The PRO screen a gate's "yes" opens shows its rows from billing: without the store the client never gets
     * ready, so every buy button is off and the screen says it could not connect; a tap on a buy button starts no
     * purchase, the screen keeps its answer and the app stays unpaid.
     */
    @Test
    public void proScreenFromAGateShowsTheStoreUnreachableAndATapBuysNothing() {
        Application app = RuntimeEnvironment.getApplication();
        PrefWnd pref = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pref.prefController.getPrefFragment().findPreference("auto_backup_enable").callChangeListener(Boolean.TRUE));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment offer = (DialogFragment) pref.getSupportFragmentManager().findFragmentByTag("show_purchase_dlg");
        ((AlertDialog) offer.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LicWnd wnd = Robolectric.buildActivity(LicWnd.class, shadowOf(pref).getNextStartedActivity()).setup().get();

        String noStore = wnd.getString(R.string.lic_failed_to_connect);
        assertTrue(TestDevice.until(Duration.ofMillis(50), () -> wnd.desc1View.getText().toString().startsWith(noStore)));
        assertEquals(View.VISIBLE, wnd.desc1View.getVisibility());
        assertEquals(View.VISIBLE, wnd.errorLearnMoreButton.getVisibility());
        assertEquals(View.GONE, wnd.learnMoreButton.getVisibility());
        for (Button buy : new Button[] {wnd.yearlyBuyButton, wnd.quarterlyBuyButton, wnd.monthlyBuyButton,
                wnd.perpetualBuyButton, wnd.mYearlyButton, wnd.mQuarterlyButton}) {
            assertFalse(buy.isEnabled());
        }
        assertEquals(wnd.getString(R.string.lic_btn_upgrade), wnd.yearlyBuyButton.getText().toString());

        wnd.yearlyBuyButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the refresh a billing call posts
        assertNull(shadowOf(wnd).getNextStartedActivity());
        assertFalse(wnd.mRestorePending);
        assertTrue(wnd.desc1View.getText().toString().startsWith(noStore));
        assertNull(LicWnd.getActivePurchase());
        assertFalse(LicenseState.INSTANCE.isPro());
    }

    /** On a prompt use (the 11th) the startup's last step opens the PRO screen once, then the home screen follows. */
    @Test
    public void lastStartupStepOpensTheProScreenOnAPromptUse() {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.setUpApp(app);
        PrefsAccess.put(10, "app_use_count");

        MainWnd wnd = Robolectric.buildActivity(MainWnd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // step 1's ad-free offer, declined
        Intent offer = shadowOf(wnd).getNextStartedActivity();
        shadowOf(wnd).receiveResult(offer, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wnd.getStartup().done);
        // newest first: the home screen, and before it the PRO screen of the last step
        assertEquals(DashboardWnd.class.getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LicWnd.class.getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
        assertEquals(11, PrefWnd.getAppUseCount());
        assertFalse(LicenseState.INSTANCE.isPro());
    }
}
