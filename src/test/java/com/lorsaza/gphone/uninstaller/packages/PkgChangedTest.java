package com.lorsaza.gphone.uninstaller.packages;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.InstallHistoryProvider;

@RunWith(RobolectricTestRunner.class)
public class PkgChangedTest {
    /**
     * J12: a package install reported by the system goes through PkgChangedRecv and
     * UnifyPkgChangedRecv to PkgUpdateWorker, which writes the install log (type 1 added, the
     * version) and the package row.
     */
    @Test
    public void installedPackageLandsInTheInstallLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        PackageEvents.install(app, "com.example.game", "Example Game", "1.2");

        try (Cursor c = app.getContentResolver().query(InstallHistoryProvider.CONTENT_URI,
                new String[]{"p.pkg", "i.ver", "i.type"}, null, null, null)) {
            c.moveToFirst();
            assertEquals("com.example.game 1.2 1", c.getString(0) + " " + c.getString(1) + " " + c.getInt(2));
        }
    }
}
