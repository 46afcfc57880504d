/*
 * Listens to sync events for an AskAiWnd and either passes a flag to the window's view-model
 * syncState or starts an export. Sync start and success both pass Boolean.TRUE to syncState
 * through 襶, failure passes Boolean.FALSE, and idle, paused and resumed do nothing. A state change
 * of 1 or above calls performExport with the window as the Context. performExport stops early if a
 * backup is running or export storage is not permitted. Otherwise it packs the action, export flag
 * and the view model's from and to into WorkManager Data and hands it to
 * ImportExportSchedulerKt.enqueue.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;
import androidx.work.Data;

import com.lorsaza.gphone.uninstaller.io.ImportExportWorker;

import unnamed.BackupTasks;
import unnamed.ComponentLocator;
import unnamed.Diagnostics2;
import unnamed.DocumentInfo;
import unnamed.ImportExportSchedulerKt;
import unnamed.KeyValuePair;
import unnamed.SyncController;
import unnamed.SyncListener;

public final class AskAiCallback implements SyncListener {
    public final AskAiWnd wnd;
    public final SyncController syncController;

    public AskAiCallback(AskAiWnd wnd) {
        this.wnd = wnd;
        // makes sure SyncController is initialized
        String tag = SyncController.TAG;
        this.syncController = (SyncController)ComponentLocator.getComponent(wnd, SyncController.class, true);
    }

    @Override
    public void onSyncStarted() {
        int defaultValue = AskAiWnd.DAYS_AGO_DEF;
        wnd.getViewModel().syncState.襶(Boolean.TRUE);
    }

    public final void performExport(Context context) {
        // makes sure ImportExportWorker is initialized
        String exportFlagKey = ImportExportWorker.KEY_EXPORT_FLAG;
        final int defaultValue = AskAiWnd.DAYS_AGO_DEF;
        // from and to are read once, before the checks, so the enqueued range is the view model's
        // range at the moment of the call.
        long from = wnd.getViewModel().from;
        long to = wnd.getViewModel().to;
        // While a backup is running, the message goes to Diagnostics2.checkEnabled and no work is
        // enqueued.
        if (BackupTasks.isBackupRunning(context)) {
            Diagnostics2.checkEnabled(context, "backup/restore/exporting, ignored!");
            return;
        }
        boolean permitted = false;
        // On Android 10 and later, permission depends on the chosen export DocumentInfo. A null
        // DocumentInfo leaves permitted false. Local storage skips the న check, but 孌 must pass in
        // either case.
        if (PrefWnd.isAndroid10OrLater()) {
            DocumentInfo docInfo = PrefWnd.getExportStorage(context);
            if (docInfo != null) {
                DocumentFile exportDir = docInfo.documentFile;
                permitted = (docInfo.isLocal() || exportDir.న()) && exportDir.孌();
            }
        } else {
            permitted = RuntimePermissionsWnd.isStorageGranted(context);
        }
        if (!permitted) {
            Diagnostics2.checkEnabled(context, "export permissions not granted, ignored!");
            return;
        }
        // The action value is 2 and the export flag is always TRUE here. The order of the pairs
        // does not matter, because each one is written under its own key.
        KeyValuePair[] keyValuePairs = {
                new KeyValuePair(ImportExportWorker.KEY_ACTION, 2),
                new KeyValuePair(ImportExportWorker.KEY_EXPORT_FLAG, Boolean.TRUE),
                new KeyValuePair(ImportExportWorker.KEY_FROM, from),
                new KeyValuePair(ImportExportWorker.KEY_TO, to)
        };
        Data.Builder builder = new Data.Builder();
        for (KeyValuePair keyValuePair : keyValuePairs) {
            // first is cast to String, so each pair's first must be a String or the cast throws
            // ClassCastException.
            builder.孌(keyValuePair.second, (String) keyValuePair.first);
        }
        ImportExportSchedulerKt.enqueue(context, builder.build());
    }

    @Override
    public void onSyncIdle() {

    }

    @Override
    public void onStateChanged(int state, String extra) {
        // States 0 and below are ignored; any value of 1 or more triggers a full export attempt.
        if (state >= 1) {
            performExport(wnd);
        }
    }

    @Override
    public void onSyncSucceeded() {
        int defaultValue = AskAiWnd.DAYS_AGO_DEF;
        wnd.getViewModel().syncState.襶(Boolean.TRUE);
    }

    @Override
    public void onSyncPaused() {

    }

    @Override
    public void onSyncFailed() {
        int defaultValue = AskAiWnd.DAYS_AGO_DEF;
        wnd.getViewModel().syncState.襶(Boolean.FALSE);
    }

    @Override
    public void onSyncResumed() {

    }
}
