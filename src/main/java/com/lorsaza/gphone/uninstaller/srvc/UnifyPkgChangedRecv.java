/*
 * Handles the app-private package actions that PkgChangedRecv forwards. It reads the package name
 * from the intent's data URI and, for each event, queues work with PkgUpdateWorker, sends an
 * internal ACTION_PKG_CHANGED broadcast and refreshes cached state. The same type code goes to
 * both the worker and the broadcast: 1 for added, 2 for removed, 3 for replaced. The added and
 * replaced paths first look up the current version name and code, and log them when package
 * logging is enabled.
 */
package com.lorsaza.gphone.uninstaller.srvc;

import unnamed.AppUsageSettings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorsaza.gphone.uninstaller.R;

import java.util.Locale;

import unnamed.AppObjCache;
import unnamed.BaseReceiver;
import unnamed.CacheSyncTask;
import unnamed.DebugLog;
import unnamed.NavigationCallback;
import unnamed.WorkTask;
import unnamed.PackageManagerHelper;

/**
 * All package updated event will be deferred to {@link PkgUpdateWorker} to handle.
 */
public final class UnifyPkgChangedRecv extends BaseReceiver {
	public static final String ACTION_PKG_CHANGED = UnifyPkgChangedRecv.class.getName() + ".ActionPkgChanged";
	// Extras: package name ("pn") and change type ("tp").
	public UnifyPkgChangedRecv() {
	}
	/**
	 * The notice goes through the LocalBroadcastManager rather than the system broadcast. The type
	 * uses the same 1, 2 or 3 code as onReceive.
	 */
	public static void sendChangeBroadcast(int type, Context ctx, String pkgName) {
		Intent intent = new Intent(ACTION_PKG_CHANGED);
		intent.putExtra("pn", pkgName);
		intent.putExtra("tp", type);
		LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
	}
	/**
	 * Returns the installed versionName, or an empty string when the package declares none. When
	 * the package info lookup returns null, it returns the dashboard_pkg_not_install string
	 * wrapped in parentheses.
	 */
	public static String getVersionName(Context ctx, String pkgName) {
		PackageManager pm = PackageManagerHelper.getPackageManager(ctx);
		PackageInfo pi = PackageManagerHelper.getPackageInfo(pm, pkgName, PackageManagerHelper.DEFAULT_FLAGS);
		String verName;
		if (pi != null) {
			verName = pi.versionName;
			if (verName == null) {
				verName = "";
			}
		} else {
			verName = String.format(Locale.US, "(%s)",
					ctx.getString(R.string.dashboard_pkg_not_install));
		}
		return verName;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if (context == null || context.getResources() == null || intent == null) {
			return;
		}
		final String action = intent.getAction();
		if (TextUtils.isEmpty(action)) {
			return;
		}
		Uri uri = intent.getData();
		if (uri == null) {
			return;
		}
		// For a package URI such as "package:com.example", the scheme-specific part is the bare
		// name "com.example".
		String pkgName = uri.getSchemeSpecificPart();
		if (TextUtils.isEmpty(pkgName)) {
			return;
		}
		// An update also delivers removed and added events with EXTRA_REPLACING set. Skipping
		// those means an update is handled once, on the replaced path.
		final boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
		final boolean logPkg = AppUsageSettings.isLogPkg();
		if (action.equals("com.lorsaza.gphone.uninstaller.PACKAGE_ADDED")) {
			if (!replacing) {
				String nVerName = getVersionName(context, pkgName);
				PackageManager pm = PackageManagerHelper.getPackageManager(context);
				PackageInfo pi = PackageManagerHelper.getPackageInfo(pm, pkgName, PackageManagerHelper.DEFAULT_FLAGS);
				// The version code falls back to 0 when the package info cannot be read.
				long nVerCode = pi != null ? PackageInfoCompat.getLongVersionCode(pi) : 0;
				if (logPkg) {
					DebugLog.log(context,
							new StringBuilder(String.format(Locale.US,
									"pkg_add(%s), v%s:", pkgName, nVerName))
									.append(nVerCode)
									.toString());
				}
				PkgUpdateWorker.enqueue(context, pkgName, nVerName, nVerCode, 1);
				sendChangeBroadcast(1, context, pkgName);
				NavigationCallback.execute(new CacheSyncTask(pkgName, (byte) 0));
				// The "new app installed" notification; WorkTask kind 0 checks the noty_app_install
				// preference itself.
				NavigationCallback.scheduleTask(new WorkTask(pkgName, (byte) 0));
			}
		} else if (action.equals("com.lorsaza.gphone.uninstaller.PACKAGE_REMOVED")) {
			if (!replacing) {
				if (logPkg) {
					DebugLog.log(context, "pkg_del(" + pkgName + ")");
				}
				// A removed package has no version, so null and 0 are queued.
				PkgUpdateWorker.enqueue(context, pkgName, null, 0, 2);
				sendChangeBroadcast(2, context, pkgName);
				// On removal the app list cache is marked stale, whereas the add and replace paths
				// schedule a CacheSyncTask instead.
				AppObjCache.invalidate();
			}
		} else if (action.equals("com.lorsaza.gphone.uninstaller.PACKAGE_REPLACED")) {
			// Replaced events are handled whatever EXTRA_REPLACING says.
			String nVerName = getVersionName(context, pkgName);
			PackageManager pm = PackageManagerHelper.getPackageManager(context);
			PackageInfo pi = PackageManagerHelper.getPackageInfo(pm, pkgName, PackageManagerHelper.DEFAULT_FLAGS);
			long nVerCode = pi != null ? PackageInfoCompat.getLongVersionCode(pi) : 0;
			if (logPkg) {
				DebugLog.log(context,
						new StringBuilder(String.format(Locale.US,
								"pkg_rep(%s), v%s:", pkgName, nVerName))
								.append(nVerCode)
								.toString());
			}
			PkgUpdateWorker.enqueue(context, pkgName, nVerName, nVerCode, 3);
			sendChangeBroadcast(3, context, pkgName);
			NavigationCallback.execute(new CacheSyncTask(pkgName, (byte) 0));
		}
	}
}
