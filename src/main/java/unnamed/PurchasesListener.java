/*
 * The owned-purchases answer as ResolvedFlags implements it (kind 5, BillingQueryTask):
 * BillingClient.queryPurchasesAsync calls it as a PurchasesResponseListener.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public interface PurchasesListener extends PurchasesResponseListener {
    void onLicensesLoaded(BillingResult result, List purchases);

    @Override
    default void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        onLicensesLoaded(result, purchases);
    }
}
