/*
 * Passes a purchases result to the owning BillingHelper's purchaseListener. On success it first
 * runs owner.queryProducts and forwards the result only after that finishes. A failure is
 * forwarded at once with null purchases.
 */
package com.lorsaza.gphone.playbilling;

import java.util.ArrayList;
import java.util.List;

import unnamed.PurchaseInfo;
import unnamed.PurchaseResultListener;

public final class PurchasesCallbackAdapter implements BillingManager.PurchasesCallback {
	public PurchasesCallbackAdapter(
			BillingHelper billingHelper,
			PurchaseResultListener purchaseListener
	) {
		super();
		this.owner = billingHelper;
		this.callback = purchaseListener;
	}

	@Override
	public final void onPurchasesResult(com.android.billingclient.api.hk billingResult, List<PurchaseInfo> purchases) {
		if (billingResult.躚 == 0) {
			this.owner.queryProducts(new BillingManager.PurchasesArrayCallback() {
				@Override
				public final void onPurchases(com.android.billingclient.api.hk ignored, ArrayList purchases2) {
					if (PurchasesCallbackAdapter.this.owner.purchaseListener != null) {
						PurchasesCallbackAdapter.this.owner.purchaseListener.onPurchasesResult(billingResult, purchases);
						// Clearing after delivery means the listener fires once, and later results
						// find null and are dropped.
						PurchasesCallbackAdapter.this.owner.purchaseListener = null;
					}
				}
			});
		} else {
			if (this.owner.purchaseListener != null) {
				this.owner.purchaseListener.onPurchasesResult(billingResult, null);
				this.owner.purchaseListener = null;
			}
		}
	}

	public final BillingHelper owner;
	public final BillingHelper.PurchaseListener callback;
}
