/*
 * Processes a purchase-query result for the license window, reached through a weak reference to
 * its billing fragment. On success it refreshes the license state and logs each purchased item
 * from purchaseSource with code 1. It shows a contact-support toast when a restore was pending but
 * nothing was found. If the fragment still has its window, expired promo purchases are then
 * consumed, and a refresh is scheduled.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import com.android.billingclient.api.BillingResult;

import android.widget.Toast;

import com.lorsaza.gphone.uninstaller.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import unnamed.BillingHelper;
import unnamed.Purchase2;
import unnamed.Trace2;

public final class LicQueryCallback {

	public final WeakReference wndRef;
	public final BillingHelper purchaseSource;

	public LicQueryCallback(WeakReference wndRef, BillingHelper purchaseSource) {
		this.wndRef = wndRef;
		this.purchaseSource = purchaseSource;
	}

	public void onQueryResult(final BillingResult result) {
		final LicWnd.hb frag = (LicWnd.hb) wndRef.get();
		final LicWnd wnd = (frag != null) ? frag.getLicWnd() : null;
		if (wnd != null) {
			if (Trace2.isOk(result)) {
				LicWnd.refreshLicenseState(wnd, null);
				final List<Purchase2> entries = Collections.unmodifiableList(purchaseSource.getPurchasedItems());
				if (entries != null) {
					for (Purchase2 entry : entries) {
						LicWnd.logPurchaseResult(wnd, entry, 1);
					}
				}
				// The purchase click listeners set restorePending, so an empty list while it is
				// set means no purchases were found for the user.
				if (wnd.mRestorePending
						&& entries.isEmpty()) {
					Toast.makeText(wnd, R.string.restore_contact_support, Toast.LENGTH_SHORT).show();
				}
			}
			final LicWnd.hb bf = (LicWnd.hb) wndRef.get();
			if (bf != null) {
				if (bf.getLicWnd() != null) {
					final List<Purchase2> purchases = LicWnd.getPurchases();
					if ((purchases != null)
							&& !purchases.isEmpty()) {
						for (Purchase2 purchase : purchases) {
							// A purchase is consumed only when both tests hold: a promo purchase
							// that has not expired is left alone.
							if (LicWnd.isPromoSku(purchase.productId)
									&& LicWnd.isExpired(purchase)) {
								bf.consumePurchase(purchase);
							}
						}
					}
				}
				bf.scheduleRefresh();
			}
		}
	}
}
