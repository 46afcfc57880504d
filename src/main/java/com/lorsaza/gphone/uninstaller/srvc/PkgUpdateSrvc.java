/*
 * Records package updates in the package database from an intent service. enqueueUpdate packs
 * package name, version name, version code and update type into an intent and hands it to
 * ServiceStarter. onHandleIntent reads those extras back. For types 1 and 3 it also saves the icon
 * and reads the label, flags and category from the package manager. It then writes through
 * PkgDb.updatePackage when already on the DB thread, or otherwise posts a pooled record to
 * DbWorker.
 */
package com.lorsaza.gphone.uninstaller.srvc;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.lorsaza.gphone.uninstaller.db.DbWorker;
import com.lorsaza.gphone.uninstaller.db.PkgDb;

import unnamed.StrUtil;
import unnamed.ThreadUtil;
import unnamed.ServiceStarter;
import unnamed.ForegroundIntentService;
import unnamed.AppInfoUtil;
import unnamed.IconBackup;
import unnamed.AppLog;
import unnamed.ServiceNotification;

public final class PkgUpdateSrvc extends ForegroundIntentService {
	public static final String pkgName;
	public static final String versionName;
	public static final String versionCode;
	public static final String updateType;

	static {
		// Keys are prefixed with the fully qualified class name, so the package key becomes
		// "com.lorsaza.gphone.uninstaller.srvc.PkgUpdateSrvc.pn".
		String name = PkgUpdateSrvc.class.getName();
		pkgName = StrUtil.concat(name, ".pn");
		versionName = StrUtil.concat(name, ".vn");
		versionCode = StrUtil.concat(name, ".vc");
		updateType = StrUtil.concat(name, ".ut");
	}

	public PkgUpdateSrvc() {
		super("PkgUpdateSrvc");
	}

	public static void enqueueUpdate(Context ctx, String pkg, String verName, long verCode, int updateTyp) {
		Intent serviceIntent = new Intent(ctx, PkgUpdateSrvc.class);
		serviceIntent.setAction("com.lorsaza.gphone.uninstaller.ACTION_PKG_UPDATED");
		serviceIntent.putExtra(pkgName, pkg);
		serviceIntent.putExtra(versionName, verName);
		// The version code is stored as a long, so onHandleIntent must read it with getLongExtra
		// to get it back.
		serviceIntent.putExtra(versionCode, verCode);
		serviceIntent.putExtra(updateType, updateTyp);
		ServiceStarter.start(ctx, serviceIntent);
	}

	@Override
	public void onCreate() {
		if (Build.VERSION.SDK_INT >= 26) {
			try {
				Notification notif = ServiceNotification.create(this);
				// Both fields are set before super.onCreate() runs; if building the notification
				// throws, neither is set.
				foregroundId = 205;
				foregroundNotification = notif;
			} catch (Throwable th) {
				// ignore
			}
		}
		super.onCreate();
	}

	@Override
	public void onHandleIntent(Intent intent) {
		if (intent == null)
			return;
		String action = intent.getAction();
		if (TextUtils.isEmpty(action))
			return;
		String pkg = intent.getStringExtra(pkgName);
		if (TextUtils.isEmpty(pkg))
			return;
		String verName = intent.getStringExtra(versionName);
		long verCode = intent.getLongExtra(versionCode, 0);
		int typ = intent.getIntExtra(updateType, 0);
		// Zero is the getIntExtra default, so an intent with no update type is dropped.
		if (typ == 0)
			return;
		// Only types 1 and 3 query the package manager; other types keep label null, flags 0 and
		// category -1.
		if (typ == 1 || typ == 3) {
			// save icon since app IS available at the moment
			PackageManager pm = getApplicationContext().getPackageManager();
			try {
				ApplicationInfo ai = pm.getApplicationInfo(pkg, 0);
				IconBackup.save(this, pkg, ai);
			} catch (Exception e) {
				AppLog.error(this, "backup icon fail for " + pkg, e);
			}
		}

		String label = null;
		int flags = 0;
		int categ = -1;
		if (typ == 1 || typ == 3) {
			PackageManager pm = getPackageManager();
			try {
				ApplicationInfo ai = pm.getApplicationInfo(pkg, 0);
				label = ai.loadLabel(pm).toString();
				flags = ai.flags;
				categ = AppInfoUtil.getCategory(ai);
			} catch (Exception e) {
				AppLog.error(this, "_UpdateDB(), pkg=" + pkg + ", update type=" + typ, e);
				// A failed lookup ends handling with no database write, whereas a failed icon
				// backup is only logged.
				return;
			}
		}

		if (!ThreadUtil.isDbThread()) {
			// hand the update over to the DB worker as a message
			if (PkgDb.UpdateHandler.sInstance == null) {
				synchronized (PkgDb.UpdateHandler.class) {
					if (PkgDb.UpdateHandler.sInstance == null) {
						PkgDb.UpdateHandler.sInstance = new PkgDb.UpdateHandler();
						int mask = 0 & 4;
						DbWorker.register(4, PkgDb.UpdateHandler.sInstance);
					}
				}
			}
			PkgDb.UpdateHandler.UpdateRecord rec = PkgDb.UpdateHandler.sInstance.pool.acquire();
			// An empty pool yields null, so a fresh record is built instead.
			if (rec == null)
				rec = new PkgDb.UpdateHandler.UpdateRecord(null);
			rec.pkgName = pkg;
			rec.label = label;
			rec.versionName = verName;
			rec.versionCode = verCode;
			rec.updateType = typ;
			rec.flags = flags;
			rec.category = categ;
			Message msg = Message.obtain();
			msg.what = 40;
			msg.obj = rec;
			DbWorker.post(msg);
		} else {
			// Already on the DB thread, so the update is written directly rather than queued.
			PkgDb.updatePackage(this, pkg, label, verName, verCode, typ, flags, categ);
		}
	}
}
