package com.lorsaza.gphone.uninstaller.backup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.wnd.ImportLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.RestoreAppDataWnd;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import unnamed.StoreHolder;

@RunWith(RobolectricTestRunner.class)
public class ImportLogTest {
    /**
     * The import log: after a restore from the settings, the restore window's "Import log"
     * menu item opens ImportLogWnd, whose page shows the restore's lines, the one usage row restored
     * among them (BackupRestorer writes them through ImportLogger into the MMKV log "import.log", a
     * few seconds later).
     */
    @Test
    public void importLogShowsTheLinesOfTheRestore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RestoreAppDataWnd restore = BackupRestoreTest.backUpAndRestore(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        BackupRestoreTest.await(() -> StoreHolder.importLog().getSummary(app).contains("restore usage.csv"));

        restore.onOptionsItemSelected(new RoboMenuItem(R.id.menu_import_log));
        ImportLogWnd log = Robolectric.buildActivity(ImportLogWnd.class, shadowOf(restore).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = String.join("\n", TestDevice.texts(log.findViewById(R.id.pager), new ArrayList<>()));
        assertTrue(shown, shown.contains("restore version.csv") && shown.contains("restore usage.csv, 1 records restored"));
    }
}
