/*
 * Handles dialog cancellation for the backup window. If an import is pending, the pending file is
 * cancelled first, and then the pending file and import flag are always cleared, so nothing is
 * left pending afterwards.
 */
package unnamed;

import android.content.DialogInterface;

import com.lorsaza.gphone.uninstaller.wnd.ManageBackupFilesWnd;

/** Cancels the pending task, if flagged, and clears it when the dialog is cancelled. */
public final class BackupCancelListener implements DialogInterface.OnCancelListener {
    public final ManageBackupFilesWnd wnd;

    public BackupCancelListener(ManageBackupFilesWnd wnd) {
        this.wnd = wnd;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Static read; the value is not used.
        int dialogId = ManageBackupFilesWnd.sDialogId;
        ManageBackupFilesWnd wnd = this.wnd;
        // The cancel call has to come before clearing, because clearing first would drop the only
        // reference to the pending file.
        if (wnd.isPendingImport) {
            wnd.pendingFile.cancel();
        }
        wnd.pendingFile = null;
        wnd.isPendingImport = false;
    }
}
