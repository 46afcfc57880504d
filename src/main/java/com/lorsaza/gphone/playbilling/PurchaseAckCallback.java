/*
 * Ignores both the result and the purchases it receives and only calls onDisconnected on the
 * adapter's callback; the constructor's br is not kept.
 */
package com.lorsaza.gphone.playbilling;

import java.util.ArrayList;

public final class PurchaseAckCallback implements BillingManager.PurchasesArrayCallback {
    public final PurchasesCallbackAdapter helper;

    public PurchaseAckCallback(final PurchasesCallbackAdapter helper, com.android.billingclient.api.hk br) {
        this.helper = helper;
    }

    @Override
    public void onPurchases(com.android.billingclient.api.hk br, ArrayList prods) {
        helper.callback.onDisconnected();
    }
}
