/*
 * Callback that receives a billing result together with its list of purchases.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface UsageCallback {
    void onPurchasesUpdated(BillingResult result, List purchases);

    /** The purchases-query answer (the copied query-purchases timeout, TaggedRunnable kind 14): the same listener call. */
    default void onResult(BillingResult result, List purchases) {
        onPurchasesUpdated(result, purchases);
    }
}
