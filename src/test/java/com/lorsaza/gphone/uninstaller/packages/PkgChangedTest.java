package com.lorsaza.gphone.uninstaller.packages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import com.lorsaza.gphone.uninstaller.srvc.UnifyPkgChangedRecv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BaseApplication;
import unnamed.InstallHistoryProvider;

@RunWith(RobolectricTestRunner.class)
public class PkgChangedTest {
    /**
     * J12: a package install reported by the system goes through PkgChangedRecv and
     * UnifyPkgChangedRecv to PkgUpdateWorker, which writes the install log (type 1, the version) and the package row.
     */
    @Test
    public void installedPackageLandsInTheInstallLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What androidx.startup does at process start on a device (Robolectric starts no providers).
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app, new Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build()));
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.game";
        pi.versionName = "1.2";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        pi.applicationInfo.nonLocalizedLabel = "Example Game";
        shadowOf(app.getPackageManager()).installPackage(pi);

        // On API 26+ the main process hears package changes through LauncherApps (StartupTask 2).
        while (!BaseApplication.initialized.get()) Thread.sleep(20);
        LauncherApps launcherApps = (LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        shadowOf(launcherApps).notifyPackageAdded("com.example.game");
        shadowOf(Looper.getMainLooper()).idle();
        // PkgChangedRecv re-sent it as the app's own action; Robolectric's manifest receivers
        // carry their filters' actions only (no data scheme), so the test delivers it to the
        // manifest's UnifyPkgChangedRecv as the system would.
        Intent own = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.lorsaza.gphone.uninstaller.PACKAGE_ADDED".equals(sent.getAction())) own = sent;
        }
        new UnifyPkgChangedRecv().onReceive(app, own);

        String row = null;
        for (int i = 0; i < 200 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try (Cursor c = app.getContentResolver().query(InstallHistoryProvider.CONTENT_URI,
                    new String[]{"p.pkg", "i.ver", "i.type"}, null, null, null)) {
                if (c != null && c.moveToFirst()) row = c.getString(0) + " " + c.getString(1) + " " + c.getInt(2);
            }
            if (row == null) Thread.sleep(50);
        }
        assertEquals("com.example.game 1.2 1", row);
    }
}
