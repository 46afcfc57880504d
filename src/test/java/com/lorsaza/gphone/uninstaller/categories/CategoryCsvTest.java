package com.lorsaza.gphone.uninstaller.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.io.ui.ImportExportCategoryCsvWnd;
import com.lorsaza.gphone.uninstaller.srvc.UnifyPkgChangedRecv;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUsageSettings;
import unnamed.BaseApplication;
import unnamed.ExportProgressFragment;
import unnamed.ImportCategoryWnd;
import unnamed.LicenseState;
import unnamed.PackageTask;
import unnamed.UninstallerContract;

@RunWith(RobolectricTestRunner.class)
public class CategoryCsvTest {
    private static final String PKG = "com.example.game";

    @After
    public void unpaidAgain() {
        LicenseState.INSTANCE.proFlag.set(false);
    }

    private static int userCategory(Application app) {
        try (Cursor c = app.getContentResolver().query(UninstallerContract.PACKAGE_URI, new String[]{"ucat"}, "pkg=?", new String[]{PKG}, null)) {
            return c != null && c.moveToFirst() ? c.getInt(0) : Integer.MIN_VALUE;
        }
    }

    /** The app's work looper idled too (TestDevice.until idles the main one). */
    private static boolean settled() {
        ManageCategoryTest.idle();
        return true;
    }

    /** The window the settings' item of this key opens. */
    private static ImportExportCategoryCsvWnd open(String key) {
        Intent intent = AssignAppCategoryTest.fromSettings(key);
        assertEquals(ImportExportCategoryCsvWnd.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ImportExportCategoryCsvWnd.class, intent).setup().get();
    }

    /**
     * With PRO, the export window (the settings' export item, mode 1) writes the categories as CSV into the
     * export folder; after the app's category is changed, the import window (the settings' import item, mode 2)
     * reads that file back, picked through the document picker, and the app is in its exported category again.
     */
    @Test
    public void exportedCategoriesImportBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        TestDevice.install(app, PKG, "Example Game");
        TestDevice.startWorkManager(app);
        while (!BaseApplication.initialized.get()) Thread.sleep(20);
        shadowOf((LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE)).notifyPackageAdded(PKG);
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.lorsaza.gphone.uninstaller.PACKAGE_ADDED".equals(sent.getAction())) new UnifyPkgChangedRecv().onReceive(app, sent);
        }
        assertTrue(TestDevice.until(() -> settled() && userCategory(app) != Integer.MIN_VALUE));
        PackageTask.writeUserCategory(app, new String[]{PKG}, 0);
        LicenseState.INSTANCE.proFlag.set(true);

        ImportExportCategoryCsvWnd export = open("export_category");
        ExportProgressFragment progress = (ExportProgressFragment) export.getSupportFragmentManager().findFragmentByTag(ExportProgressFragment.TAG);
        assertTrue(TestDevice.until(() -> settled() && Integer.valueOf(2).equals(progress.getExportViewModel().progress.getValue())));
        File[] csv = new File(AppUsageSettings.getIoPath(app)).listFiles((d, n) -> n.endsWith(".csv"));
        assertEquals(1, csv.length);

        PackageTask.writeUserCategory(app, new String[]{PKG}, -1);
        ImportExportCategoryCsvWnd imp = open("import_category");
        RecyclerView list = imp.findViewById(com.lorsaza.gphone.uninstaller.R.id.rv);
        assertTrue(TestDevice.until(Duration.ofMillis(100), () -> settled() && list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1) != null));
        // the last row opens the document picker; the picked file comes back as its result
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent pick = shadowOf(imp).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(imp).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv[0])));
        assertTrue(TestDevice.until(() -> settled() && imp.getSupportFragmentManager().findFragmentByTag(ImportCategoryWnd.IMPORT_CONFIRM_TAG) != null));
        DialogFragment confirm = (DialogFragment) imp.getSupportFragmentManager().findFragmentByTag(ImportCategoryWnd.IMPORT_CONFIRM_TAG);
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestDevice.until(() -> settled() && userCategory(app) == 0));
    }
}
