/*
 * Fills the package table with one row per installed application and caches each app's icon. The
 * service starts this work in onCreate and stops itself when it ends. startPkgInit decides whether
 * a run is needed and records a start time in PkgInitPrefs; the task sets the start time again
 * when it begins and clears it to 0 when done. Progress goes out as local broadcasts under
 * broadcastActionKey, with an "s" stage of 1, 2 or 3.
 */
package com.lorsaza.gphone.uninstaller.srvc;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.db.PkgTable;

import java.util.HashSet;
import java.util.List;

import unnamed.ApiLevel;
import unnamed.AppInfoUtils;
import unnamed.AppLabels;
import unnamed.AppLog;
import unnamed.BaseSrvc;
import unnamed.BgTask;
import unnamed.BgTaskHandler;
import unnamed.DbUtils;
import unnamed.IconCache;
import unnamed.Notifications;
import unnamed.PermUtils;
import unnamed.PkgInfoUtils;
import unnamed.PkgInitPrefs;
import unnamed.ServiceStarter;

/**
 * Install package meta data to database architecture.<br>
 * Including: list pkg meta and icon.
 */
public final class PkgInitSrvc extends BaseSrvc {
	public static final String broadcastActionKey = PkgInitSrvc.class.getName() + ".su";

	public PkgInitSrvc() {
		singleRun = true;
	}

	public static void startPkgInit(Context ctx, boolean upgrade) {
		// An upgrade run is skipped only when the stored state is 2; a normal run happens only
		// when needsInit says it is required.
		if (upgrade) {
			if (2 == PkgInitPrefs.getState(ctx)) {
				return;
			}
			PkgInitPrefs.setStartTime(ctx, Long.MIN_VALUE);
		} else {
			if (!PkgInitPrefs.needsInit(ctx)) {
				return;
			}
		}
		PkgInitPrefs.setStartTime(ctx, System.currentTimeMillis());
		ServiceStarter.start(ctx, new Intent(ctx, PkgInitSrvc.class));
	}

	@Override
	public final void onCreate() {
		// Android 8.0+: foreground notification for this service
		if (Build.VERSION.SDK_INT >= 26) {
			try {
				final Notification notification = Notifications.createPkgInitNotification(this);
				notificationId = 204;
				this.notification = notification;
			} catch (Throwable t) {
				// ignore
			}
		}

		super.onCreate();
		new InitTask().execute(new Void[0]);
	}

	public final class InitTask extends BgTask {
		public final LocalBroadcastManager broadcastManager;

		InitTask() {
			broadcastManager = LocalBroadcastManager.getInstance(PkgInitSrvc.this);
		}

		@Override
		public final void onPreExecute() {
			AppLog.info(PkgInitSrvc.this, "init pkg - begin");
			PkgInitPrefs.setStartTime(PkgInitSrvc.this, System.currentTimeMillis());
			// notify
			Intent intent = new Intent(broadcastActionKey);
			intent.putExtra("s", 1);
			broadcastManager.ا(intent);
		}

		@SuppressLint("QueryPermissionsNeeded")
		@Override
		public final Object doInBackground(Object[] params) {
			PackageManager pm;
			int count;
			String label, ver;
			String tmpPkg = null;
			final Context ctx = PkgInitSrvc.this.getApplicationContext();
			List<ApplicationInfo> listApp = null;

			count = 0;
			// On Android 11 and later, listing other apps needs QUERY_ALL_PACKAGES, so without it
			// the task returns 0 and leaves the table and icons untouched.
			if (ApiLevel.atLeastR()
					&& !PermUtils.isGranted(ctx, "android.permission.QUERY_ALL_PACKAGES")
					) {
				return count;
			}
			pm = ctx.getApplicationContext().getPackageManager();
			if (pm == null) {
				return count;
			}
			try {
				listApp = pm.getInstalledApplications(0);
			} catch (Throwable t) {
				AppLog.error(ctx, "PkgInitAsyncTask.doInBackground", t, false);
			}
			// reset the type of all rows
			final ContentValues values = new ContentValues(1);
			// Every existing row gets type 2 before the fresh rows are inserted, even when listing
			// the apps failed and listApp is null.
			values.put("type", 2);
			DbUtils.update(ctx, PkgTable.Entries.CONTENT_URI, values, null, null);
			if (listApp != null) {
				// Rows are buffered in an array of 100 and inserted whenever it fills. With 250
				// apps, inserts happen after apps 100 and 200, and the last 50 go in the final
				// insert.
				final ContentValues valArr[] = new ContentValues[100];
				// total is one more than the list size, so the final progress message reads total
				// of total, e.g. 11 of 11 for 10 apps.
				final int total = listApp.size() + 1;
				int i, iArr;
				i = iArr = 0;
				for (ApplicationInfo appInfo : listApp) {
					if (appInfo == null || appInfo.packageName == null) {
						continue;
					}
					// notify
					if ((0 == i % 5)) {
						final String[] msg = {ctx.getString(R.string.pg_build_app_list, i + 1, total)};
						// publish progress to the main thread unless cancelled
						if (!cancelled.get()) {
							BgTaskHandler.handler.obtainMessage(2, new BgTaskHandler.TaskData(this, msg)).sendToTarget();
						}
					}

					// A null versionName is stored as an empty string. If a lookup throws before
					// the row is built, no row is added for that package, but i still advances.
					try {
						tmpPkg = appInfo.packageName;
						final PackageInfo pkgInfo = pm.getPackageInfo(tmpPkg, 0);
						label = AppLabels.getLabel(ctx, tmpPkg);
						ver = pkgInfo.versionName;
						valArr[iArr++] = PkgTable.toValues(tmpPkg, label,
								ver == null ? "" : ver,
								PkgInfoUtils.getVersionCode(pkgInfo),
								pkgInfo.lastUpdateTime,
								appInfo.flags,
								AppInfoUtils.getAppType(appInfo));
						// cache the icon
						IconCache.save(ctx, tmpPkg, appInfo);
					} catch (Exception e) {
						AppLog.error(ctx, "PkgInitAsyncTask", e, false);
					}
					i++;
					// batch insert
					if (100 == iArr) {
						DbUtils.bulkInsert(ctx, PkgTable.Entries.CONTENT_URI, valArr);
						iArr = 0;
					}
				}

				// batch insert
				final String[] msg = {ctx.getString(R.string.pg_build_app_list, total, total)};
				if (!cancelled.get()) {
					BgTaskHandler.handler.obtainMessage(2, new BgTaskHandler.TaskData(this, msg)).sendToTarget();
				}
				// The unused tail of the buffer is set to null so rows left from the previous full
				// batch are not inserted again.
				while (iArr < 100) {
					valArr[iArr++] = null;
				}
				tmpPkg = null;
				DbUtils.bulkInsert(ctx, PkgTable.Entries.CONTENT_URI, valArr);
				// count is the number of non-null list entries processed, including those whose
				// lookup failed.
				count = i;
			}

			// delete unused icons
			final HashSet<String> useIcons = new HashSet<>();
			// Package names read from column 1 of the rows returned for query mode 3 form the set
			// of icons still in use.
			final Cursor c = PkgTable.query(3, ctx);
			if (c != null) {
				do {
					try {
						c.getString(2);
						tmpPkg = c.getString(1);
					} catch (Exception e) { /*ignored*/ }
					if (!TextUtils.isEmpty(tmpPkg)) {
						useIcons.add(tmpPkg);
					}
				} while (c.moveToNext());
				c.close();
			}
			final HashSet<String> allIcons = IconCache.listFiles(ctx);
			// Any cached icon file whose name is not in that set is deleted.
			for (String aIcon : allIcons) {
				if (!useIcons.contains(aIcon)) {
					IconCache.delete(ctx, aIcon);
					AppLog.debug(ctx, "unused icon file found, delete [" + aIcon + "]");
				}
			}
			return count;
		}

		@Override
		public final void onProgressUpdate(Object[] values) {
			// Only the first value is used, as the message text; a null or empty array sends
			// nothing.
			final String msg = (values != null && values.length >= 1) ? (String) values[0] : null;
			if (msg == null) {
				return;
			}
			// notify
			Intent intent = new Intent(broadcastActionKey);
			intent.putExtra("s", 2);
			intent.putExtra("t", msg);
			broadcastManager.ا(intent);
		}

		@Override
		public final void onPostExecute(Object count) {
			AppLog.info(PkgInitSrvc.this, "init pkgs(" + count + ") - end");
			// Clearing the start time to 0 marks the run as finished before the end broadcast, and
			// the service then stops itself.
			PkgInitPrefs.setStartTime(PkgInitSrvc.this, 0L);
			// notify
			Intent intent = new Intent(broadcastActionKey);
			intent.putExtra("s", 3);
			broadcastManager.ا(intent);
			PkgInitSrvc.this.stopSelf();
		}
	}
}
