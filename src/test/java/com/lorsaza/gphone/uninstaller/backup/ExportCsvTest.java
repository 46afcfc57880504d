package com.lorsaza.gphone.uninstaller.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import androidx.work.WorkInfo;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.pwr.BatteryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.ExportToCsvWnd;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPrefs;
import unnamed.AppUsageSettings;
import unnamed.LicenseState;
import unnamed.WorkUtils;

@RunWith(RobolectricTestRunner.class)
public class ExportCsvTest {
    @After
    public void unpaidAgain() {
        LicenseState.INSTANCE.unlocked.set(false);
    }

    static boolean exported(Application app) throws Exception {
        List<WorkInfo> work = WorkUtils.getWorkManager(app).getWorkInfosByTag("ImportExportWorker").get();
        return !work.isEmpty() && work.get(0).getState().isFinished();
    }

    /**
     * The battery log's menu item "Export to CSV" (export mode 64) writes a CSV through ImportExportWorker that holds
     * the battery history the app recorded at its start, and ends on that file. CSV export is a PRO feature: the test
     * sets PRO by code. (The usage and phone-check exports read nothing here: their queries run
     * only when the package signature check passes, which it does not under Robolectric.)
     */
    @Test
    public void batteryExportHoldsTheRecordedRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        // As Android sets it: WorkManager runs work only in the app's default process.
        app.getApplicationInfo().processName = app.getPackageName();
        // A WorkManager of this test's application (an earlier test's one stays in its static).
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app, new Configuration.Builder().build()));

        BatteryUsageLogWnd log = Robolectric.buildActivity(BatteryUsageLogWnd.class, new Intent(app, BatteryUsageLogWnd.class)).setup().get();
        log.onOptionsItemSelected(new RoboMenuItem(R.id.csv));
        ExportToCsvWnd wnd = Robolectric.buildActivity(ExportToCsvWnd.class, shadowOf(log).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LicenseState.INSTANCE.unlocked.set(true);
        wnd.findViewById(R.id.export_btn).performClick();
        File dir = new File(AppUsageSettings.getIoPath(app));
        for (int i = 0; i < 2400 && !exported(app); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        File[] csv = dir.listFiles();
        assertEquals(1, csv.length);
        String text = new String(Files.readAllBytes(csv[0].toPath()));
        assertTrue(text.contains("\"level changed, screen on, charge off\""));
        // the window ends on the written file, offered for sharing
        assertEquals(app.getString(R.string.export_complete, csv[0].getName()), ((TextView) wnd.findViewById(R.id.status_text)).getText().toString());
        assertEquals(View.VISIBLE, wnd.findViewById(R.id.share_btn).getVisibility());
    }

    /** The export window's Show export dir shows the export folder, as its setting names it. */
    @Test
    public void showExportDirShowsTheFolder() {
        Application app = RuntimeEnvironment.getApplication();
        ExportToCsvWnd wnd = Robolectric.buildActivity(ExportToCsvWnd.class, new Intent(app, ExportToCsvWnd.class).putExtra(ExportToCsvWnd.extraMode, 64)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wnd.GetMainToolbar().getMenu().performIdentifierAction(R.id.menu_show_export_dir, 0));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = TestDevice.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new java.util.ArrayList<>());
        assertTrue(shown.toString(), shown.contains(AppPrefs.getIoPathLabel(app)));
    }

    /**
     * The export form shows the dates its export takes: the two ends of a range (the app lists: uninstalled apps, the default), or the
     * one day of the usage export, picked from the list; a tap on that day's button opens the date picker.
     */
    @Test
    public void exportFormShowsTheModesDates() {
        Application app = RuntimeEnvironment.getApplication();
        ExportToCsvWnd wnd = Robolectric.buildActivity(ExportToCsvWnd.class, new Intent(app, ExportToCsvWnd.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wnd.findViewById(R.id.start_date_btn).isShown() && wnd.findViewById(R.id.end_date_btn).isShown());
        assertFalse(wnd.findViewById(R.id.end_date_label).isShown());
        ((Spinner) wnd.findViewById(R.id.mode)).setSelection(2); // usage
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wnd.findViewById(R.id.start_date_btn).isShown() || wnd.findViewById(R.id.end_date_btn).isShown());
        List<Fragment> before = new ArrayList<>(wnd.getSupportFragmentManager().getFragments());
        TestDevice.tap(wnd.findViewById(R.id.end_date_label));
        List<Fragment> after = new ArrayList<>(wnd.getSupportFragmentManager().getFragments());
        after.removeAll(before);
        assertTrue(after.toString(), after.stream().anyMatch(DialogFragment.class::isInstance));
    }
}
