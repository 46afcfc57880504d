package com.lorsaza.gphone.uninstaller.packages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.database.Cursor;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import com.lorsaza.gphone.uninstaller.srvc.UnifyPkgChangedRecv;

import unnamed.BaseApplication;
import unnamed.UninstallerContract;

/** The device side of the package tests: what Robolectric does not do by itself. */
final class PackageEvents {
    /**
     * Prepares the device: WorkManager as androidx.startup starts it at process start (Robolectric
     * starts no providers), and a signed app package (not with the app's key, so the app's own
     * signature checks fail as they do under Robolectric).
     */
    static void prepare(Application app) {
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app,
                new Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build()));
        SigningInfo signing = new SigningInfo();
        shadowOf(signing).setSignatures(new Signature[]{new Signature("0102030405")});
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signing;
    }

    /**
     * Installs a package on the device and lets the system report it: LauncherApps tells the
     * app's main process (StartupTask 2), whose PkgChangedRecv re-sends it as the app's own
     * action. Robolectric's manifest receivers carry their filters' actions only (no data
     * scheme), so that broadcast is handed to the manifest's UnifyPkgChangedRecv as the system
     * would. Returns when the app's package table holds the package.
     */
    static void install(Application app, String packageName, String label, String version) throws Exception {
        PackageInfo pi = new PackageInfo();
        pi.packageName = packageName;
        pi.versionName = version;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = packageName;
        pi.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(pi);
        while (!BaseApplication.initialized.get()) Thread.sleep(20);
        shadowOf(app).clearBroadcastIntents();
        shadowOf((LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE)).notifyPackageAdded(packageName);
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.lorsaza.gphone.uninstaller.PACKAGE_ADDED".equals(sent.getAction())) {
                new UnifyPkgChangedRecv().onReceive(app, sent);
            }
        }
        for (int i = 0; i < 200 && !recorded(app, packageName); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static boolean recorded(Application app, String packageName) {
        try (Cursor c = app.getContentResolver().query(UninstallerContract.PACKAGE_URI, new String[]{"pkg"},
                "pkg=?", new String[]{packageName}, null)) {
            return c != null && c.moveToFirst();
        }
    }
}
