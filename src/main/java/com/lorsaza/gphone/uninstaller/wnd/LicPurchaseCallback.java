/*
 * Handles a purchase result for the license window, reaching it through a weak reference to its
 * billing fragment so a window that is gone is skipped. On success it refreshes the license state
 * and logs the purchase with code 2.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import com.android.billingclient.api.BillingResult;

import java.lang.ref.WeakReference;

import unnamed.OrderEntry;

/*
 * Callback for purchase flow.
 */
public final class LicPurchaseCallback {

	public final WeakReference wndRef;

	public LicPurchaseCallback(WeakReference wndRef) {
		this.wndRef = wndRef;
	}

	public void onPurchaseResult(final BillingResult result, OrderEntry purchase) {
		final LicWnd.hb frag = (LicWnd.hb) wndRef.get();
		final LicWnd wnd = (frag != null) ? frag.getLicWnd() : null;
		if (wnd != null) {
			if (Trace2.isOk(result)) {
				// Purchase succeed
				LicWnd.refreshLicenseState(wnd, null);
				LicWnd.logPurchaseResult(wnd, purchase, 2);
			}
			// The reference is read again before the fragment schedules its refresh.
			final LicWnd.hb bf = (LicWnd.hb) wndRef.get();
			if (bf != null) {
				bf.scheduleRefresh();
			}
		}
	}
}
