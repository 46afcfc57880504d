/*
 * Play's answer to the acknowledge call of a BillingPurchaseTask (kind 4, the only kind built):
 * the answer goes to the purchase-flow callback ResolvedFlags.launchPurchase, which records it as
 * ACKNOWLEDGE_ORDER and hands the task's purchase to the licence screen.
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class PieListener implements AcknowledgePurchaseResponseListener {
    public final int kind;
    public final Object target;

    public PieListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        new ResolvedFlags(kind, target).launchPurchase(result);
    }
}
