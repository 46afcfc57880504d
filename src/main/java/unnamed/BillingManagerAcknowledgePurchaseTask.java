/*
 * Acknowledges a verified purchase with Play (purchases that are not acknowledged within three
 * days are refunded). The result is recorded by the manager as operation 3 (ACKNOWLEDGE).
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.lorsaza.gphone.playbilling.BillingManager;

public final class BillingManagerAcknowledgePurchaseTask implements BillingCallback, AcknowledgePurchaseResponseListener {
    public final BillingManager manager;
    public final String token;
    public final Purchase2 purchase;

    public BillingManagerAcknowledgePurchaseTask(BillingManager manager, String token, Purchase2 purchase) {
        this.manager = manager;
        this.token = token;
        this.purchase = purchase;
    }

    @Override
    public void onResult(BillingResult result) {
        if (!Trace2.isOk(result)) {
            return;
        }
        try {
            manager.billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build(), this);
        } catch (Throwable th) {
            manager.handleBillingResult(manager.buildErrorResult(th), 3);
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        manager.handleBillingResult(result, 3);
    }
}
