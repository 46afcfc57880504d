package com.lorsaza.gphone.uninstaller.onboarding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.work.WorkManager;

import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.UninstallerContract;

@RunWith(RobolectricTestRunner.class)
public class PkgTableRebuildTest {
    /**
     * When the home window (here the time-mode log, chosen as start window) is closed and the
     * package table's init is pending, the app schedules RebuildPkgWorker, which rebuilds the table
     * from the installed packages.
     */
    @Test
    public void closingTheHomeWindowRebuildsThePackageTable() throws Exception {
        MultiProcessPreferencesManager.prefStores.clear();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("default_wnd", "mode").commit();
        TestDevice.sign(app);
        TestDevice.startWorkManager(app);
        TestDevice.install(app, "com.example.notes", "Notes");

        ActivityController<UserTimeModeUsageLogWnd> wnd = Robolectric.buildActivity(UserTimeModeUsageLogWnd.class).setup();
        wnd.get().finish();
        wnd.pause().stop().destroy();

        boolean listed = false;
        for (int i = 0; i < 600 && !listed; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try (Cursor rows = app.getContentResolver().query(UninstallerContract.PACKAGE_URI, null, null, null, null)) {
                while (rows != null && rows.moveToNext() && !listed) {
                    listed = "com.example.notes".equals(rows.getString(rows.getColumnIndexOrThrow("pkg")));
                }
            }
        }
        assertTrue(listed);
        assertFalse(WorkManager.getInstance(app).getWorkInfosByTag("RebuildPkgWorker").get().isEmpty());
    }
}
