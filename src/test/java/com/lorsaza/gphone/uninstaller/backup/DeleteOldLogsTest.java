package com.lorsaza.gphone.uninstaller.backup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DeleteOldDataDialog;

@RunWith(RobolectricTestRunner.class)
public class DeleteOldLogsTest {
    /**
     * The settings' "delete usage data" item opens the date dialog (a year back by default);
     * deleting and confirming removes the usage recorded before that date and keeps the newer.
     */
    @Test
    public void oldUsageIsDeletedAndNewerKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackupRestoreTest.record(app, 400, 1111L);
        BackupRestoreTest.record(app, 2, 2222L);
        assertTrue(BackupRestoreTest.usage(app).contains("=1111;"));

        PrefWnd wnd = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup().get();
        wnd.prefController.getPrefFragment().findPreference("del_old_log").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DeleteOldDataDialog dlg = (DeleteOldDataDialog) wnd.getSupportFragmentManager().findFragmentByTag("fl");
        dlg.positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "Are you sure?": its form's positive button (id 0x7f0900bf).
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button_bf).performClick();
        BackupRestoreTest.await(() -> !BackupRestoreTest.usage(app).contains("=1111;"));
        assertTrue(BackupRestoreTest.usage(app).endsWith("=2222;"));
    }
}
