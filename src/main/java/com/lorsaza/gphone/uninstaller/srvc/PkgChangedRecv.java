/*
 * Turns the system's package added, removed and replaced broadcasts into this app's own action
 * strings and rebroadcasts them, limited to this app's package. Any other action is dropped.
 * onReceive only hands off to the static forwarder.
 */
package com.lorsaza.gphone.uninstaller.srvc;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import unnamed.BaseReceiver;
import unnamed.ReceiverHelper;

/**
 * Forward a broadcast message for other component.
 */
public final class PkgChangedRecv extends BaseReceiver {
	public static final int state = 0;
	public PkgChangedRecv() {
	}
	/**
	 * Registers a runtime instance for package added, replaced and removed events on the package
	 * scheme, for processes where the manifest receiver no longer gets these implicit broadcasts.
	 */
	public static void register(Context ctx) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addDataScheme("package");
		ReceiverHelper.registerReceiverCompat(ctx, new PkgChangedRecv(), filter);
	}
	public static void handleChange(Context ctx, Intent intent) {
		if (ctx == null || ctx.getResources() == null) {
			return;
		}
		final String action = intent.getAction();
		if (TextUtils.isEmpty(action)) {
			return;
		}
		// The copy keeps the original data URI and extras, so receivers still get the package URI
		// and EXTRA_REPLACING.
		Intent newIntent = new Intent(intent);
		if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
			newIntent.setAction("com.lorsaza.gphone.uninstaller.PACKAGE_ADDED");
		} else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
			newIntent.setAction("com.lorsaza.gphone.uninstaller.PACKAGE_REMOVED");
		} else if (action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
			newIntent.setAction("com.lorsaza.gphone.uninstaller.PACKAGE_REPLACED");
		} else {
			// Actions other than the three package events are not forwarded.
			newIntent = null;
		}
		if (newIntent != null) {
			// The component is cleared and the package is set so that only receivers in this app
			// with a matching action filter get the rebroadcast.
			newIntent.setComponent(null);
			newIntent.setPackage(ctx.getPackageName());
			ReceiverHelper.sendBroadcastSafely(ctx, newIntent);
		}
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		handleChange(context, intent);
	}
}
