/*
 * Runs after a readiness check. When br.躚 is 0, it asks the billing client to consume
 * purchaseToken. Once the client answers, it logs that answer with tag 7 and reports the stored
 * purchase to the adapter's callback as updated. Errors thrown while starting the request are
 * logged with the same tag but are not reported.
 */
package com.lorsaza.gphone.playbilling;

import java.util.ArrayList;

import unnamed.ConsumeListener;
import unnamed.PurchaseInfo;
import unnamed.UsageDateRange;

public final class ConsumeCallback implements BillingManager.BillingResultCallback {

    public final BillingManager manager;
    public final String purchaseToken;
    public final PurchaseInfo purchase;

    public ConsumeCallback(final BillingManager manager, String purchaseToken, final PurchaseInfo p) {
        this.manager = manager;
        this.purchaseToken = purchaseToken;
        this.purchase = p;
    }

    @Override
    public void onResult(com.android.billingclient.api.hk br) {
        // Any other br.躚 ends here, and no listener is told.
        if (br.躚 == 0) {
            consume();
        }
    }

    private void consume() {
        // A null client also returns silently, with nothing logged.
        if (manager.billingClient == null) {
            return;
        }

        try {
            if (purchaseToken == null) {
                // Thrown into the catch below, so a null token ends as a logged error result
                // rather than escaping.
                throw new IllegalArgumentException("Purchase token must be set");
            }

            UsageDateRange params = new UsageDateRange();
            params.purchaseToken = purchaseToken;
            manager.billingClient.鑨(params,
                    new ConsumeListener() {
                        @Override
                        public void onConsumeResponse(com.android.billingclient.api.hk br) {
                            manager.logBillingResult(br, 7);
                            // The purchase is reported whatever the consume answer was, as a list
                            // holding just that one PurchaseInfo.
                            managerNotifyPurchase();
                        }
                    });
        } catch (Throwable e) {
            com.android.billingclient.api.hk br = BillingManager.buildErrorResult(manager, e);
            manager.logBillingResult(br, 7);
        }
    }

    private void managerNotifyPurchase() {
        PurchasesCallbackAdapter cb = (PurchasesCallbackAdapter) manager.purchaseListener;
        ArrayList list = new ArrayList<>();
        list.add(purchase);
        cb.callback.onPurchasesUpdated(list);
    }
}
