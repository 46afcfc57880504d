/*
 * Handles callback events from the AskAiWnd flow. Start and prepare set the window view model's
 * exporting flag, and stop clears it. A finished event with enough progress queues an automatic
 * export through ImportExportWorker. startExport reads the time range from the view model, gives
 * up when a working file is recent or storage access is missing, and otherwise enqueues the work.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.io.ImportExportWorker;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import unnamed.AskAiCallback;
import unnamed.BundleBuilder;
import unnamed.ConfirmDialogFragment;
import unnamed.DebugLog;
import unnamed.DeviceFeatures2;
import unnamed.DocumentFileAdapter;
import unnamed.ExportHelper;
import unnamed.FragmentHelper;
import unnamed.imr;

public final class AskAiExportHandler implements AskAiCallback {

	public final AskAiWnd wnd;
	public final ConfirmDialogFragment prefs;

	public AskAiExportHandler(AskAiWnd wnd) {
		this.wnd = wnd;
		// prefs holds a ConfirmDialogFragment that is obtained through the window when the handler
		// is built.
		prefs = (ConfirmDialogFragment) FragmentHelper.obtain(wnd, ConfirmDialogFragment.class, true);
	}

	@Override
	public void onFinished(int progress, String info) {
		// A progress of 0 or below finishes without exporting, while a value such as 1 or 5 calls
		// startExport.
		if (progress >= 1) {
			startExport(wnd);
		}
	}

	@Override
	public void onPrepare() {
		wnd.getViewModel().exporting.setValue(true);
	}

	@Override
	public void onReset() {
	}

	@Override
	public void onCancel() {
	}

	public void startExport(Context ctx) {
		final long begin = wnd.getViewModel().beginMillis;
		final long end = wnd.getViewModel().endMillis;
		// Returning here avoids queuing another export while a recent working file shows that a
		// backup, restore or export is in progress.
		if (ExportHelper.isWorkingFileRecent(ctx)) {
			DebugLog.log(ctx, "backup/restore/exporting, ignored!");
			return;
		}
		boolean hasPerm;
		// From Android Q onward, access depends on the configured export document rather than on
		// storage permission. If no export file is configured, writable stays false. Otherwise the
		// file must be local or pass the first check, and then must also pass the second.
		if (DeviceFeatures2.isQOrLater()) {
			// the export folder must be accessible and a directory
			boolean writable = false;
			final DocumentFileAdapter df = PrefsWnd.prefsHelper.getExportFile(ctx);
			if (null != df) {
				final imr file = df.document;
				writable = (df.isLocalFile() || file.騺());
				if (writable) {
					writable = file.碁();
				}
			}
			hasPerm = writable;
		} else {
			hasPerm = RuntimePermissionsWnd.hasStoragePermissions(ctx);
		}
		if (!hasPerm) {
			DebugLog.log(ctx, "export permissions not granted, ignored!");
		} else {
			// The bundle holds type 2, the auto flag and the begin and end times, which were read
			// before any of the checks ran.
			final BundleBuilder builder = new BundleBuilder((byte) 0);
			builder.put(2, ImportExportWorker.KEY_TYPE);
			builder.put(true, ImportExportWorker.KEY_AUTO);
			builder.put(begin, ImportExportWorker.KEY_BEGIN_TIME);
			builder.put(end, ImportExportWorker.KEY_END_TIME);
			ImportExportWorker.enqueue(ctx, builder.build());
		}
	}

	@Override
	public void onStart() {
		wnd.getViewModel().exporting.setValue(true);
	}

	@Override
	public void onStop() {
		wnd.getViewModel().exporting.setValue(false);
	}

	@Override
	public void onProgress() {
	}
}
