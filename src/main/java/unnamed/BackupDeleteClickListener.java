/*
 * Dialog click handler that deletes one backup file and then updates the owning
 * ManageBackupFilesWnd.
 */
package unnamed;

import android.content.DialogInterface;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.ManageBackupFilesWnd;

public final class BackupDeleteClickListener implements DialogInterface.OnClickListener {
    public final ManageBackupFilesWnd window;
    public final DocumentNode backupFile;

    public BackupDeleteClickListener(ManageBackupFilesWnd window, DocumentNode backupFile) {
        this.window = window;
        this.backupFile = backupFile;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // On failure the window's list is left as it is, and an error dialog names the file path.
        if (!this.backupFile.delete()) {
            DialogBuilders.createDialogBuilder(this.window).setTitle(R.string.err_title).setMessage(this.window.getString(R.string.del_failed, this.backupFile.getFilePath())).setPositiveButton(android.R.string.ok, null).show();
            return;
        }
        // Removing the entry before reloading keeps the deleted file out of the refreshed list.
        this.window.backupFiles.remove(this.backupFile);
        this.window.reloadBackupFiles(false);
    }
}
