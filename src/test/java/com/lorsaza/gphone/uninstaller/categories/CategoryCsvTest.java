package com.lorsaza.gphone.uninstaller.categories;

import static org.junit.Assert.assertEquals;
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

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            ManageCategoryTest.idle();
        }
    }

    /** The window the settings' item of this key opens. */
    private static ImportExportCategoryCsvWnd open(String key) {
        Intent intent = AssignAppCategoryTest.fromSettings(key);
        assertEquals(ImportExportCategoryCsvWnd.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ImportExportCategoryCsvWnd.class, intent).setup().get();
    }

    /**
     * J42: with PRO, the export window (the settings' export item, mode 1) writes the categories as CSV into the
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
        for (int i = 0; i < 200 && userCategory(app) == Integer.MIN_VALUE; i++) settle(1);
        PackageTask.writeUserCategory(app, new String[]{PKG}, 0);
        LicenseState.INSTANCE.proFlag.set(true);

        ImportExportCategoryCsvWnd export = open("export_category");
        ExportProgressFragment progress = (ExportProgressFragment) export.getSupportFragmentManager().findFragmentByTag(ExportProgressFragment.TAG);
        for (int i = 0; i < 200 && !Integer.valueOf(2).equals(progress.getExportViewModel().progress.getValue()); i++) settle(1);
        File[] csv = new File(AppUsageSettings.getIoPath(app)).listFiles((d, n) -> n.endsWith(".csv"));
        assertEquals(1, csv.length);

        PackageTask.writeUserCategory(app, new String[]{PKG}, -1);
        ImportExportCategoryCsvWnd imp = open("import_category");
        settle(20);
        RecyclerView list = imp.findViewById(com.lorsaza.gphone.uninstaller.R.id.rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // the last row opens the document picker; the picked file comes back as its result
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent pick = shadowOf(imp).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(imp).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv[0])));
        settle(2);
        DialogFragment confirm = (DialogFragment) imp.getSupportFragmentManager().findFragmentByTag(ImportCategoryWnd.IMPORT_CONFIRM_TAG);
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 200 && userCategory(app) != 0; i++) settle(1);
        assertEquals(0, userCategory(app));
    }
}
