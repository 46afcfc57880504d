package com.lorsaza.gphone.uninstaller.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

import androidx.preference.TwoStatePreference;
import androidx.work.WorkInfo;

import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.LicenseState;

@RunWith(RobolectricTestRunner.class)
public class AutoExportTest {
    @After
    public void unpaidAgain() {
        LicenseState.INSTANCE.unlocked.set(false);
    }

    /**
     * Switching the daily CSV export on in the settings (PRO, set by code) schedules
     * AutoExportDailyWorker for 2:00 while charging; WorkManager runs it then. The package
     * signature check the export makes first refuses here, so the work ends failed with no CSV
     * folder written and no last-export time stored: the run returned its refusal, no later step's
     * status toast came, and no next day's run is scheduled.
     */
    @Test
    public void switchedOnDailyExportRunsAndEndsAsTheSignatureCheckDecides() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        AutoBackupTest.startWorkManagerOnLooperTime(app);
        // The phone is on its charger.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        LicenseState.INSTANCE.unlocked.set(true);
        PrefWnd wnd = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup().get();
        TwoStatePreference on = wnd.prefController.getPrefFragment().findPreference("auto_export_enable");
        on.performClick();
        BackupRestoreTest.await(() -> AutoBackupTest.work(app, "AutoExportDailyWorker") != null);
        assertEquals(WorkInfo.State.ENQUEUED, AutoBackupTest.work(app, "AutoExportDailyWorker").getState());

        AutoBackupTest.runWhenDue(app, "AutoExportDailyWorker");
        assertEquals(WorkInfo.State.FAILED, AutoBackupTest.work(app, "AutoExportDailyWorker").getState());
        assertEquals(0L, PrefWnd.getAutoExportLastSent());
        assertFalse(new File(PrefWnd.getIoPath(app), "daily").exists());
        assertTrue(AutoBackupTest.logged(), AutoBackupTest.logged().contains("AutoExportDailyWorker run work done, Failure"));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, AutoBackupTest.works(app, "AutoExportDailyWorker").size());
    }
}
