/*
 * Handles a restore result for the license window through a weak reference to its billing
 * fragment, and does nothing once the window is gone.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import unnamed.Trace2;

import com.android.billingclient.api.BillingResult;

import java.lang.ref.WeakReference;
import java.util.List;


public final class LicRestoreCallback implements RestoreListener {

	public final WeakReference wndRef;

	public LicRestoreCallback(WeakReference wndRef) {
		this.wndRef = wndRef;
	}

	public void onRestoreResult(final BillingResult result, List purchases) {
		final LicWnd.hb frag = (LicWnd.hb) wndRef.get();
		final LicWnd wnd = (frag != null) ? frag.getLicWnd() : null;
		if (wnd != null) {
			if (Trace2.isOk(result)) {
				LicWnd.refreshLicenseState(wnd, null);
			} else if (7 == result.getResponseCode()) {
				wnd.restorePurchases();
			}
			final LicWnd.hb bf = (LicWnd.hb) wndRef.get();
			if (bf != null) {
				bf.scheduleRefresh();
			}
		}
	}
}
