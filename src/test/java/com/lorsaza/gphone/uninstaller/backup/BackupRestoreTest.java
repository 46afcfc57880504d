package com.lorsaza.gphone.uninstaller.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.BackupAppDataWnd;
import com.lorsaza.gphone.uninstaller.wnd.ManageBackupFilesWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.RestoreAppDataWnd;

import java.text.DateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.lorsaza.gphone.uninstaller.TestDevice;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import unnamed.UsageContract;
import unnamed.UsageHistoryUtil;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {
    /** Runs the main looper while WorkManager's threads work, until the condition holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** Books usage of the app itself as the tracker does (a day's row). */
    static void record(Application app, long daysAgo, long utime) {
        long time = System.currentTimeMillis() - daysAgo * 86_400_000L;
        assertTrue(UsageHistoryUtil.updateAppRecord(3, 1, utime, time, app, app.getPackageName()));
    }

    static String usage(Application app) {
        StringBuilder sb = new StringBuilder();
        try (Cursor c = app.getContentResolver().query(UsageContract.USAGE_DETAIL_URI, new String[]{"u.time", "u.utime"}, null, null, "u.time")) {
            while (c.moveToNext()) {
                sb.append(c.getLong(0)).append('=').append(c.getLong(1)).append(';');
            }
        }
        return sb.toString();
    }

    /**
     * The settings' backup item opens the backup window, which writes a backup of the
     * recorded usage through ImportExportWorker; the settings' restore item opens the backup list,
     * whose "restore" (replacing the data) brings back exactly what was backed up: a row recorded
     * after the backup is gone, the backed-up row is back. The window then says so, and its Close closes it.
     */
    @Test
    public void backupWrittenByTheAppRestoresTheSameData() throws Exception {
        RestoreAppDataWnd restore = backUpAndRestore(RuntimeEnvironment.getApplication());
        await(() -> restore.actionButton.isShown());
        assertEquals("Import succeeded", restore.fileNameView.getText().toString());
        assertEquals("Close", restore.actionButton.getText().toString());
        TestDevice.tap(restore.actionButton);
        assertTrue(restore.isFinishing());
    }

    /** The backup list dates the backup just written with the day it was written; its menus offer what they handle. */
    @Test
    public void backupListDatesTheBackupJustWritten() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app, new Configuration.Builder().build()));
        record(app, 2, 4242L);
        long before = System.currentTimeMillis();
        PrefWnd settings = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup().get();
        settings.prefController.getPrefFragment().findPreference("backup").performClick();
        BackupAppDataWnd backup = Robolectric.buildActivity(BackupAppDataWnd.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        await(() -> backup.cancelled);

        settings.prefController.getPrefFragment().findPreference("restore").performClick();
        ManageBackupFilesWnd manage = Robolectric.buildActivity(ManageBackupFilesWnd.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        List<String> shown = new ArrayList<>();
        TestDevice.until(Duration.ofMillis(20), () -> {
            shown.clear();
            return TestDevice.texts(manage.listView, shown).size() > 2;
        });
        long after = System.currentTimeMillis();
        String day1 = DateFormat.getDateInstance(DateFormat.MEDIUM).format(before);
        String day2 = DateFormat.getDateInstance(DateFormat.MEDIUM).format(after);
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains(day1) || t.contains(day2)));

        // the toolbar's menu holds the list's items, a tap on the backup's row the file's
        Menu menu = shadowOf(manage).getOptionsMenu();
        assertEquals(2, menu.size());
        assertTrue(menu.findItem(R.id.refresh) != null && menu.findItem(R.id.import_log) != null);
        View row = null;
        for (int i = 0; i < manage.listView.getChildCount(); i++) {
            View v = manage.listView.getChildAt(i);
            if (TestDevice.texts(v, new ArrayList<>()).stream().anyMatch(t -> t.contains(day1) || t.contains(day2))) row = v;
        }
        TestDevice.tap(row);
        TestDevice.until(Duration.ofMillis(20), () -> ShadowDialog.getLatestDialog() != null);
        List<String> items = TestDevice.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
        items.remove("");
        assertEquals(List.of("Restore", "Edit remark", "Delete", "Share"), items);
    }

    /** Runs the settings' backup and restore; gives the restore window once the data is back. */
    static RestoreAppDataWnd backUpAndRestore(Application app) throws Exception {
        // As Android sets it: WorkManager runs work only in the app's default process.
        app.getApplicationInfo().processName = app.getPackageName();
        // A WorkManager of this test's application (an earlier test's one stays in its static).
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app, new Configuration.Builder().build()));
        record(app, 2, 4242L);
        String backedUp = usage(app);
        assertTrue(backedUp.endsWith("=4242;"));

        PrefWnd settings = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup().get();
        settings.prefController.getPrefFragment().findPreference("backup").performClick();
        BackupAppDataWnd backup = Robolectric.buildActivity(BackupAppDataWnd.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        await(() -> backup.cancelled);
        assertTrue(backup.statusView.getText().toString().matches("Saved: AUM_.*\\.zip"));

        record(app, 1, 99L);
        settings.prefController.getPrefFragment().findPreference("restore").performClick();
        ManageBackupFilesWnd manage = Robolectric.buildActivity(ManageBackupFilesWnd.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(1, manage.backupList.size());
        manage.onContextItemSelected(new RoboMenuItem(R.id.restore) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
            }
        });
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(manage).getNextStartedActivity();
        assertEquals(RestoreAppDataWnd.class.getName(), next.getComponent().getClassName());

        RestoreAppDataWnd restore = Robolectric.buildActivity(RestoreAppDataWnd.class, next).setup().get();
        await(() -> usage(app).equals(backedUp));
        return restore;
    }
}
