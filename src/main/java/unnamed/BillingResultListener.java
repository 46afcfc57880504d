/*
 * Receives the steps of a billing query chain (CategoryViewHolder): the result of a product query
 * with the items found, and the result of a purchase-history query. A billing product query
 * (BillingQueryTask kind 0) reports to it as a QueryCallback.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface BillingResultListener extends QueryCallback {
    void onPurchasesQueried(BillingResult billingResult, List purchases);

    void onPurchaseHistoryQueried(BillingResult billingResult, List purchases);
}
