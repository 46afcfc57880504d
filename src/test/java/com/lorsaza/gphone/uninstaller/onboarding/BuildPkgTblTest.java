package com.lorsaza.gphone.uninstaller.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;
import com.lorsaza.gphone.uninstaller.wnd.BuildPkgTblWnd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DbStatus;
import unnamed.UninstallerContract;

@RunWith(RobolectricTestRunner.class)
public class BuildPkgTblTest {
    /**
     * The package-table window that the launcher opens when the table is missing builds it
     * from the installed packages, fills the activity database, then opens the home screen.
     */
    @Test
    public void buildWindowFillsTheTableAndOpensTheHomeScreen() throws Exception {
        MultiProcessPreferencesManager.prefStores.clear();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES);
        Intent intent = new Intent(app, BuildPkgTblWnd.class).putExtra(BuildPkgTblWnd.extraAutoStart, true);
        BuildPkgTblWnd wnd = Robolectric.buildActivity(BuildPkgTblWnd.class, intent).setup().get();
        assertTrue(TestDevice.until(Duration.ofMillis(100), wnd::isFinishing));
        assertEquals(DashboardWnd.class.getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
        assertFalse(DbStatus.needsSync(app));
        assertTrue(DbStatus.isActivityDbReady(app));
        try (Cursor rows = app.getContentResolver().query(UninstallerContract.PACKAGE_URI, null, null, null, null)) {
            assertEquals(app.getPackageManager().getInstalledApplications(0).size(), rows.getCount());
        }
    }
}
