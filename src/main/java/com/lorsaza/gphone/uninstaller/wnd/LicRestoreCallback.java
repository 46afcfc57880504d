/*
 * Handles a restore result for the license window through a weak reference to its billing
 * fragment, and does nothing once the window is gone.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.BillingResultFactory;
import unnamed.iww;

public final class LicRestoreCallback {

	public final WeakReference wndRef;

	public LicRestoreCallback(WeakReference wndRef) {
		this.wndRef = wndRef;
	}

	public void onRestoreResult(final iww result, List purchases) {
		final LicWnd.hb frag = (LicWnd.hb) wndRef.get();
		final LicWnd wnd = (frag != null) ? frag.getLicWnd() : null;
		if (wnd != null) {
			if (BillingResultFactory.isSuccess(result)) {
				LicWnd.refreshLicenseState(wnd, null);
			} else if (7 == result.鷫) {
				wnd.restorePurchases();
			}
			final LicWnd.hb bf = (LicWnd.hb) wndRef.get();
			if (bf != null) {
				bf.scheduleRefresh();
			}
		}
	}
}
