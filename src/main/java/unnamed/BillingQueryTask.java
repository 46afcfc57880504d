/*
 * Runs the billing query that was waiting for a billing result: either product details for a list
 * of product ids, or the purchases of one product type, both through the BillingManager's
 * billingClient. The constructor used fixes kind, and onResult casts payload and callback back to
 * the types that constructor stored. If the incoming result fails, it goes straight to the caller
 * and no query starts. Any Throwable raised while building or starting a query becomes an error
 * BillingResult, which is recorded through handleBillingResult and then handed to the caller.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

import com.lorsaza.gphone.playbilling.BillingManager;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

public final class BillingQueryTask implements ResultCallback {
    // Selects the branch taken in onResult; set by the constructor used.
    public final int kind;
    /**
     * Supplies billingClient for both queries, plus buildErrorResult and handleBillingResult for
     * reporting errors.
     */
    public final BillingManager manager;
    public final String productType;
    /**
     * For kind 0, the list of product ids; for kind 1, the AdAndBillingCallbacks that receives
     * failures.
     */
    public final Object payload;
    /**
     * For kind 0, the QueryCallback that receives product details; for kind 1, the Purchase2
     * passed along with every failure.
     */
    public final Object callback;

    public BillingQueryTask(BillingManager billingManager, String str, AdAndBillingCallbacks adAndBillingCallbacks, Purchase2 purchase2) {
        this.kind = 1;
        this.manager = billingManager;
        this.productType = str;
        this.payload = adAndBillingCallbacks;
        this.callback = purchase2;
    }

    public BillingQueryTask(BillingManager billingManager, List list, String str, QueryCallback queryCallback) {
        this.kind = 0;
        this.manager = billingManager;
        this.payload = list;
        this.productType = str;
        this.callback = queryCallback;
    }

    @Override
    public final void onResult(BillingResult billingEventInfo) {
        int i = kind;
        String str = this.productType;
        BillingManager billingManager = this.manager;
        Object obj = this.payload;
        Object obj2 = this.callback;
        switch (i) {
            case 0:
                QueryCallback queryCallback = (QueryCallback) obj2;
                com.android.billingclient.api.BillingClient productClient = billingManager.billingClient;
                // A failed incoming result is forwarded unchanged with null details, so no product
                // query is attempted.
                if (!Trace2.isOk(billingEventInfo)) {
                    queryCallback.onQueryResult(billingEventInfo, null);
                    return;
                }
                if (productClient != null) {
                    try {
                        ArrayList products = new ArrayList();
                        // Each element is cast to String, so a non-String id throws
                        // ClassCastException, which the catch below reports like any other
                        // failure.
                        for (String productId : (List<String>) obj) {
                            QueryProductDetailsParams.Product.Builder notificationHolder = QueryProductDetailsParams.Product.newBuilder();
                            notificationHolder.setProductId(productId);
                            notificationHolder.setProductType(str);
                            String str2 = str;
                            QueryProductDetailsParams.Product productItem;
                            // For example, id "sku1" with type "subs" builds a Product, while any
                            // id with type "first_party" adds null after logging a warning.
                            if (!"first_party".equals(str2)) {
                                if (productId == null) {
                                    Logger3.warn("Product id must be provided.");
                                    productItem = null;
                                } else if (str2 == null) {
                                    Logger3.warn("Product type must be provided.");
                                    productItem = null;
                                } else {
                                    productItem = notificationHolder.build();
                                }
                            } else {
                                Logger3.warn("Serialized doc id must be provided for first party products.");
                                productItem = null;
                            }
                            products.add(productItem);
                        }
                        QueryProductDetailsParams.Builder resolvedFlags = QueryProductDetailsParams.newBuilder();
                        resolvedFlags.setProductList(products);
                        QueryProductDetailsParams productList = resolvedFlags.build();
                        if (productList != null) {
                            // Records the result before notifying the caller, and passes details
                            // only when Trace2.isOk accepts the result, so a failed query delivers
                            // null.
                            productClient.queryProductDetailsAsync(productList, (result, details) -> { billingManager.handleBillingResult(result, 5); queryCallback.onQueryResult(result, Trace2.isOk(result) ? details : null); });
                        } else {
                            // This throw is caught just below and reported through the same error
                            // path.
                            throw new IllegalArgumentException("Product list must be set to a non empty list.");
                        }
                    } catch (Throwable e) {
                        BillingResult buildErrorResult = billingManager.buildErrorResult(e);
                        billingManager.handleBillingResult(buildErrorResult, 5);
                        queryCallback.onQueryResult(buildErrorResult, null);
                    }
                }
                return;
            default:
                Purchase2 purchase2 = (Purchase2) obj2;
                AdAndBillingCallbacks adAndBillingCallbacks = (AdAndBillingCallbacks) obj;
                // A failed incoming result goes to dispatchRequest together with the Purchase2,
                // and purchases are not queried.
                if (!Trace2.isOk(billingEventInfo)) {
                    adAndBillingCallbacks.dispatchRequest(billingEventInfo, purchase2);
                    return;
                }
                com.android.billingclient.api.BillingClient purchaseClient = billingManager.billingClient;
                if (purchaseClient != null) {
                    try {
                        com.android.billingclient.api.QueryPurchasesParams.Builder closedMarker = com.android.billingclient.api.QueryPurchasesParams.newBuilder();
                        closedMarker.setProductType(str);
                        ResolvedFlags resolvedFlags2 = new ResolvedFlags(5, this);
                        // The purchases list is ignored here: only the result reaches
                        // ResolvedFlags.startPurchaseFlow, and that ResolvedFlags was built with
                        // this task.
                        purchaseClient.queryPurchasesAsync(closedMarker.build(), (result, purchases) -> resolvedFlags2.startPurchaseFlow(result));
                        return;
                    } catch (Throwable e2) {
                        BillingResult buildErrorResult2 = billingManager.buildErrorResult(e2);
                        billingManager.handleBillingResult(buildErrorResult2, 4);
                        adAndBillingCallbacks.dispatchRequest(buildErrorResult2, purchase2);
                        return;
                    }
                }
                return;
        }
    }
}
