/*
 * Hears the rewarded ad in front of the AskAiWnd export: the window is busy (its view model's idle
 * false) from the load start, idle again when the load fails. A reward code of 1 or more queues an automatic
 * export through ImportExportWorker. startExport reads the time range from the view model, gives
 * up when a working file is recent or storage access is missing, and otherwise enqueues the work.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.io.ImportExportWorker;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import androidx.fragment.app.Fragment;
import androidx.work.Data;

import unnamed.ConfirmDialogFragment;
import unnamed.DebugLog;
import unnamed.DeviceFeatures2;
import unnamed.DocumentFileAdapter;
import unnamed.ExportHelper;
import unnamed.RewardedAdListener;
import unnamed.imr;

public final class AskAiExportHandler implements RewardedAdListener {

	public final AskAiWnd wnd;
	public final ConfirmDialogFragment prefs;

	public AskAiExportHandler(AskAiWnd wnd) {
		this.wnd = wnd;
		// prefs holds the window's ConfirmDialogFragment (the first one it has), found when the
		// handler is built.
		ConfirmDialogFragment found = null;
		for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
			if (f instanceof ConfirmDialogFragment) {
				found = (ConfirmDialogFragment) f;
				break;
			}
		}
		prefs = found;
	}

	/** The rewarded ad's reward (or load error) code: 1 or more lets the export go ahead. */
	@Override
	public void onAdError(int progress, String info) {
		// A progress of 0 or below finishes without exporting, while a value such as 1 or 5 calls
		// startExport.
		if (progress >= 1) {
			startExport(wnd);
		}
	}

	@Override
	public void onAdLoaded() {
		wnd.getViewModel().idle.setValue(false);
	}

	@Override
	public void onAdShown() {
	}

	@Override
	public void onAdDismissed() {
	}

	public void startExport(Context ctx) {
		final long begin = wnd.getViewModel().startTime;
		final long end = wnd.getViewModel().endTime;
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
			final unnamed.DocumentInfo df = PrefsWnd.prefsHelper.getExportFile(ctx);
			if (null != df) {
				final androidx.documentfile.provider.DocumentFile file = df.document;
				writable = (df.isLocalFile() || file.exists());
				if (writable) {
					writable = file.isDirectory();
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
			final Data.Builder builder = new Data.Builder();
			builder.putInt(ImportExportWorker.KEY_TYPE, 2);
			builder.putBoolean(ImportExportWorker.KEY_AUTO, true);
			builder.putLong(ImportExportWorker.KEY_BEGIN_TIME, begin);
			builder.putLong(ImportExportWorker.KEY_END_TIME, end);
			ImportExportWorker.enqueue(ctx, builder.build());
		}
	}

	// The window's busy state (idle false) lasts while the ad loads.
	@Override
	public void onAdLoadStarted() {
		wnd.getViewModel().idle.setValue(false);
	}

	@Override
	public void onAdLoadFailed() {
		wnd.getViewModel().idle.setValue(true);
	}

	@Override
	public void onUserEarnedReward() {
	}
}
