package com.lorsaza.gphone.uninstaller.packages;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;
import com.lorsaza.gphone.uninstaller.srvc.UnifyPkgChangedRecv;

import unnamed.AppObjCache;
import unnamed.InstallHistoryProvider;

/** The device side of the package tests: what Robolectric does not do by itself. */
final class PackageEvents {
    /**
     * Prepares the device: a fresh app process (the app's statics outlive a test), WorkManager as androidx.startup starts it at process start (Robolectric
     * starts no providers), and a signed app package (not with the app's key, so the app's own
     * signature checks fail as they do under Robolectric).
     */
    static void prepare(Application app) {
        AppObjCache.INSTANCE = null;
        AppListWnd.RefreshTask.running.set(false);
        TestDevice.startWorkManager(app);
        TestDevice.sign(app);
    }

    /**
     * Installs a package on the device and lets the system report it: LauncherApps tells the
     * app's main process (StartupTask 2), whose PkgChangedRecv re-sends it as the app's own
     * action. Robolectric's manifest receivers carry their filters' actions only (no data
     * scheme), so that broadcast is handed to the manifest's UnifyPkgChangedRecv as the system
     * would. Returns when the app's install log holds the package (its worker writes the
     * package row first, then the log row).
     */
    static void install(Application app, String packageName, String label, String version) throws Exception {
        PackageInfo pi = new PackageInfo();
        pi.packageName = packageName;
        pi.versionName = version;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = packageName;
        pi.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(pi);
        report(app, packageName, true);
        for (int i = 0; i < 1200 && !recorded(app, packageName); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Removes the package from the device and lets the system report it (as install does). */
    static void remove(Application app, String packageName) throws Exception {
        shadowOf(app.getPackageManager()).deletePackage(packageName);
        report(app, packageName, false);
    }

    private static void report(Application app, String packageName, boolean added) throws Exception {
        LauncherApps launcherApps = (LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        List<Intent> relayed = new ArrayList<>();
        // The app registers its package listener on a worker thread as it starts (StartupTask 2; BaseApplication.initialized
        // stays set from an earlier test's app): the system tells the news again until the app has heard it.
        assertTrue(TestDevice.until(() -> {
            shadowOf(app).clearBroadcastIntents();
            if (added) {
                shadowOf(launcherApps).notifyPackageAdded(packageName);
            } else {
                shadowOf(launcherApps).notifyPackageRemoved(packageName);
            }
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if (sent.getAction() != null && sent.getAction().startsWith("com.lorsaza.gphone.uninstaller.PACKAGE_")) relayed.add(sent);
            }
            return !relayed.isEmpty();
        }));
        for (Intent sent : relayed) new UnifyPkgChangedRecv().onReceive(app, sent);
    }

    /** Whether the app's install log holds the package's removal (type 2). */
    static boolean removed(Application app, String packageName) {
        try (Cursor c = app.getContentResolver().query(InstallHistoryProvider.CONTENT_URI, new String[]{"p.pkg"},
                "p.pkg=? AND i.type=2", new String[]{packageName}, null)) {
            return c != null && c.moveToFirst();
        }
    }

    private static final List<ActivityController<AppListWnd>> opened = new ArrayList<>();

    /** The app manager as the launcher opens it; close() closes it (left open, it takes the next test's package news). */
    static AppListWnd openAppManager(Application app) {
        ActivityController<AppListWnd> c = Robolectric.buildActivity(AppListWnd.class, new Intent(app, AppListWnd.class)).setup();
        opened.add(c);
        return c.get();
    }

    /** Closes the app manager windows the test opened. */
    static void close() {
        for (ActivityController<AppListWnd> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    private static boolean recorded(Application app, String packageName) {
        try (Cursor c = app.getContentResolver().query(InstallHistoryProvider.CONTENT_URI, new String[]{"p.pkg"},
                "p.pkg=?", new String[]{packageName}, null)) {
            return c != null && c.moveToFirst();
        }
    }
}
