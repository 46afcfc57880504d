package com.lorsaza.gphone.uninstaller.licence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.lorsaza.gphone.uninstaller.wnd.BackupAppDataWnd;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LicenseState;

@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
    /**
     * A gated feature (the backup window's gate) offers PRO; its "yes" opens the PRO screen,
     * which stays unpaid with the billing stand-in: a buy button starts no purchase and the
     * licence state is unchanged.
     */
    @Test
    public void gateOpensTheProScreenAndItStaysUnpaid() {
        Application app = RuntimeEnvironment.getApplication();
        BackupAppDataWnd gated = Robolectric.buildActivity(BackupAppDataWnd.class, new Intent(app, BackupAppDataWnd.class)).setup().get();
        gated.startExport(false);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(gated).getNextStartedActivity();
        assertEquals(LicWnd.class.getName(), next.getComponent().getClassName());
        LicWnd wnd = Robolectric.buildActivity(LicWnd.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        wnd.mLifetimeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(wnd).getNextStartedActivity());
        assertFalse(LicenseState.INSTANCE.isPro());
        assertFalse(LicenseState.INSTANCE.hasPurchase(wnd));
        assertFalse(wnd.isFinishing());
    }
}
