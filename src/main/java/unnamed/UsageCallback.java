/*
 * Callback that receives a billing result together with its list of purchases.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface UsageCallback {
    void onPurchasesUpdated(BillingResult result, List purchases);
}
