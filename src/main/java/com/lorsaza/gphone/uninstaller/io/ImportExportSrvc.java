/*
 * Runs backup export, history export and import jobs in a service, chosen by extras on the start
 * intent. startExport starts the service with job type 1 and a time range, but only when no I/O
 * task is running and export storage is usable. onStartCommand reads the extras and launches the
 * matching background task with its startId. It stops itself for that startId only when no task
 * was launched.
 */
package com.lorsaza.gphone.uninstaller.io;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd;

import unnamed.AppLog;
import unnamed.BackupExporter;
import unnamed.BaseSrvc;
import unnamed.ExportDir;
import unnamed.HistoryExporter;
import unnamed.IoTaskState;
import unnamed.Notifications;
import unnamed.ServiceStarter;

public final class ImportExportSrvc extends BaseSrvc {
	/**
	 * Extra keys are built from the class name plus a short suffix, so they stay unique to this
	 * service's intents.
	 */
	public static final String exportFlagKey = ImportExportSrvc.class.getName() + ".e";
	public static final String fileNameKey = ImportExportSrvc.class.getName() + ".fn";
	public static final String jobTypeKey = ImportExportSrvc.class.getName() + ".ft";
	public static final String modeKey = ImportExportSrvc.class.getName() + ".ht";
	public static final String beginTimeKey = ImportExportSrvc.class.getName() + ".bt";
	public static final String endTimeKey = ImportExportSrvc.class.getName() + ".et";
	public static final String dedupFlagKey = ImportExportSrvc.class.getName() + ".ded";

	public ImportExportSrvc() {
		singleRun = false;
	}

	public static boolean isBusy(Context ctx) {
		synchronized (ImportExportSrvc.class) {
			return IoTaskState.isRunning(ctx);
		}
	}

	public static void startExport(int mode, long beginTimeMs, long endTimeMs, Context ctx) {
		boolean allow = false;

		if (IoTaskState.isRunning(ctx)) {
			AppLog.debug(ctx, "backup/restore/exporting, ignored!");
			return;
		}

		// With a chosen export directory, the directory must exist or be readable, and it must be
		// writable; otherwise the runtime export permissions decide.
		if (PrefWnd.usesExportDir()) {
			final ExportDir prefs = PrefWnd.getExportDir(ctx);
			allow = (prefs != null) && (prefs.canRead() || prefs.exists()) && prefs.canWrite();
		} else {
			allow = RuntimePermissionsWnd.hasExportPermissions(ctx);
		}
		if (!allow) {
			AppLog.debug(ctx, "export permissions not granted, ignored!");
			return;
		}

		final Intent intent = new Intent(ctx, ImportExportSrvc.class);
		// Job type 1 together with the export flag selects the history export branch in
		// onStartCommand.
		intent.putExtra(jobTypeKey, 1);
		intent.putExtra(exportFlagKey, true);
		intent.putExtra(modeKey, mode);
		intent.putExtra(beginTimeKey, beginTimeMs);
		intent.putExtra(endTimeKey, endTimeMs);
		ServiceStarter.start(ctx, intent);
	}

	@Override
	public final void onCreate() {
		// Android 8.0+: foreground notification for this service
		if (Build.VERSION.SDK_INT >= 26) {
			try {
				final Notification notification = Notifications.createImportExportNotification(this);
				// The notification and its id are stored before super.onCreate() is called; a
				// failure while building the notification leaves them unset.
				notificationId = 104;
				this.notification = notification;
			} catch (Throwable t) {
				// ignore
			}
		}

		super.onCreate();
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		int stopSelf = 1;
		final int ret = super.onStartCommand(intent, flags, startId);

		// handle export/import
		if (intent != null) {
			if (intent.getBooleanExtra(exportFlagKey, false)) {
				// A missing job type defaults to 0, which runs the backup exporter; any other type
				// launches nothing and falls through to stopSelfResult.
				switch (intent.getIntExtra(jobTypeKey, 0)) {
				case 0:
					new BackupExporter.Task(this, startId).execute(new Void[0]);
					stopSelf = 0;
					break;
				case 1: {
					int mode = intent.getIntExtra(modeKey, 1);
					long beginTimeMs = intent.getLongExtra(beginTimeKey, 0L);
					long endTimeMs = intent.getLongExtra(endTimeKey, 0L);
					new HistoryExporter.Task(this, startId, mode, beginTimeMs, endTimeMs).execute(new Void[0]);
					stopSelf = 0;
					} break;
				}
			} else {
				// Without the export flag the intent is an import request, and it is handled only
				// when a non-empty file name is given.
				String fileName = intent.getStringExtra(fileNameKey);
				if (!TextUtils.isEmpty(fileName)) {
					boolean remapPkgName = intent.getBooleanExtra(dedupFlagKey, false);
					new Importer.Task(this, startId, fileName, remapPkgName).execute(new Void[0]);
					stopSelf = 0;
				}
			}
		}

		// Each launched task gets startId, so the service is stopped here only for requests that
		// started no work.
		if (stopSelf != 0) {
			stopSelfResult(startId);
		}
		return ret;
	}
}
