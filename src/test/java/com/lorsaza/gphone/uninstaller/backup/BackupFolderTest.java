package com.lorsaza.gphone.uninstaller.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.preference.Preference;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BackupFolderTest {
    /**
     * From Android 10 on, the settings' backup folder item opens the system folder picker
     * (OPEN_DOCUMENT_TREE, request 14); the folder it grants (read and write) becomes the backup
     * folder, its permission is kept across restarts, and the item shows the folder (as a path on
     * the shared storage; here with the "no permissions" note, as no documents provider answers).
     */
    @Test
    public void pickedFolderBecomesTheBackupFolder() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<PrefWnd> settings = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup();
        PrefWnd wnd = settings.get();
        Preference folder = wnd.prefController.getPrefFragment().findPreference("backup_restore_path");
        folder.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(wnd).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, asked.intent.getAction());
        assertEquals(14, asked.requestCode);

        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Backups");
        settings.pause();
        shadowOf(wnd).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(tree)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        settings.resume();
        assertEquals(tree.toString(), PrefWnd.getBackupRestorePath(app));
        assertEquals(tree, app.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertTrue(String.valueOf(folder.getSummary()), folder.getSummary().toString().endsWith("/Backups"));
    }
}
