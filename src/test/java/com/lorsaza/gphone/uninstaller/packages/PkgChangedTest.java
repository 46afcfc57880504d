package com.lorsaza.gphone.uninstaller.packages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.InstallHistoryProvider;

@RunWith(RobolectricTestRunner.class)
public class PkgChangedTest {
    /**
     * A package install reported by the system goes through PkgChangedRecv and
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

    /** A removal reported by the system adds an uninstall (type 2) to the package's log. */
    @Test
    public void removedPackageLandsInTheInstallLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        PackageEvents.install(app, "com.example.game", "Example Game", "1.2");
        PackageEvents.remove(app, "com.example.game");

        int removals = 0;
        for (int i = 0; i < 1200 && removals == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try (Cursor c = app.getContentResolver().query(InstallHistoryProvider.CONTENT_URI,
                    new String[]{"i.type"}, "p.pkg=? AND i.type=2", new String[]{"com.example.game"}, null)) {
                removals = c.getCount();
            }
            if (removals == 0) Thread.sleep(50);
        }
        assertEquals(1, removals);
    }
}
