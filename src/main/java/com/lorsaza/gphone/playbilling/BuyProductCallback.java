/*
 * Receives the product details for one purchase request and, when the requested product is among
 * them, records it on the manager and starts a purchase flow. A detail matches when its 虃 equals
 * productId. A missing match, or a non-zero br.躚, is handed to the manager's
 * PurchasesCallbackAdapter with null purchases. The flow runs as a LaunchPurchaseFlowTask queued
 * through executeWhenConnected and holds the activity only through a weak reference.
 */
package com.lorsaza.gphone.playbilling;

import android.app.Activity;

import com.lorsaza.gphone.uninstaller.wnd.LicWnd;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.BillingResults;

public final class BuyProductCallback implements BillingManager.ProductDetailsCallback {

    public final BillingManager manager;
    public final String productId;
    public final String offerId;
    public final String accountId;
    public final Activity activity;

    public BuyProductCallback(final BillingManager manager,
                              String productId, LicWnd a) {
        this.manager = manager;
        this.productId = productId;
        this.activity = a;
        // This constructor always leaves offerId and accountId null, so the flow is launched with
        // neither.
        this.offerId = null;
        this.accountId = null;
    }

    @Override
    public void onProductDetails(com.android.billingclient.api.hk br, List<com.android.billingclient.api.pq> prodDetails) {
        if (br.躚 == 0) {
            com.android.billingclient.api.pq match = null;
            // The first detail whose 虃 equals productId wins, and later duplicates are ignored.
            for (com.android.billingclient.api.pq details : prodDetails) {
                if (details.虃.equals(productId)) {
                    match = details;
                    break;
                }
            }
            if (match == null) {
                String e = "no prod details for " + productId;
                // A missing product becomes a result built with code 4 and this message. It is
                // logged with tag 2 and reported with null purchases, and no flow is started.
                br = BillingResults.buildResult(4, manager.appContext, e);
                manager.logBillingResult(br, 2);
                ((PurchasesCallbackAdapter) manager.purchaseListener).onPurchasesResult(br, null);
                return;
            }

            // Both manager maps are keyed by productId; the second stores match.鑨 rather than the
            // details object.
            manager.productDetailsMap.$(productId, match);
            manager.productIdByOrderKey.$(productId, match.鑨);

            launchBillingFlow(activity, offerId, productId, match, accountId);
        } else {
            ((PurchasesCallbackAdapter) manager.purchaseListener).onPurchasesResult(br, null);
        }
    }

    private void launchBillingFlow(Activity activity, final String offerId, final String productId,
                                   final com.android.billingclient.api.pq prodDetail,
                                   final String accountId) {
        // The queued task may run later, so a weak reference lets the activity be released if it
        // is destroyed before then.
        WeakReference<Activity> ref = new WeakReference<>(activity);
        manager.executeWhenConnected(new LaunchPurchaseFlowTask(manager, ref, offerId, productId, prodDetail, accountId));
    }
}
