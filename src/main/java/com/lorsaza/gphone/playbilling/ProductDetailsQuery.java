/*
 * Asks the billing client for the details of a list of product ids of one type and hands the
 * answer to a ProductDetailsCallback. onResult starts the query only when br.躚 is 0 and otherwise
 * forwards br with null details. The ids are packed into one request and sent through
 * billingClient.鬖 with a listener that logs with tag 5 and passes the details on only when br.躚 is
 * 0. Exceptions while building or sending the request become a result from buildErrorResult, which
 * is logged and forwarded with null.
 */
package com.lorsaza.gphone.playbilling;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProductDetailsResultListener;

public final class ProductDetailsQuery implements BillingManager.BillingResultCallback {

    public final BillingManager manager;
    /**
     * A raw List, cast to List<String> in the loop; a non-String element throws ClassCastException
     * inside the try and comes back as an error result.
     */
    public final List productIds;
    public final String productType;
    public final BillingManager.ProductDetailsCallback callback;

    public ProductDetailsQuery(final BillingManager manager, List productIds, String productType,
                               final BillingManager.ProductDetailsCallback callback) {
        this.manager = manager;
        this.productIds = productIds;
        this.productType = productType;
        this.callback = callback;
    }

    @Override
    public void onResult(com.android.billingclient.api.hk br) {
        if (br.躚 == 0) {
            queryProductDetailsAsync();
        } else {
            callback.onProductDetails(br, null);
        }
    }

    private void queryProductDetailsAsync() {
        // With no client the callback is not called at all.
        if (manager.billingClient == null) {
            return;
        }

        try {
            final ArrayList products = new ArrayList<>();
            for (String productId : (List<String>) productIds) {
                com.android.billingclient.api.eii.fav.crh productBuilder = new com.android.billingclient.api.eii.fav.crh();
                productBuilder.躚 = productId;
                productBuilder.蠸 = productType;
                // Each id becomes its own entry carrying the shared productType; for ids "a" and
                // "b" with type T, this yields two entries, both with type T.
                products.add(productBuilder.躚());
            }

            com.android.billingclient.api.eii.crh paramsBuilder = new com.android.billingclient.api.eii.crh();
            paramsBuilder.躚(products);

            manager.billingClient.鬖(new com.android.billingclient.api.eii(paramsBuilder),
                    new ProductDetailsResultListener() {
                        @Override
                        public void onProductDetailsResponse(com.android.billingclient.api.hk br,
                                                             ArrayList prodDetails) {
                            manager.logBillingResult(br, 5);
                            if (br.躚 != 0) {
                                callback.onProductDetails(br, null);
                                return;
                            }

                            // prodDetails is passed on as the listener received it, with no null
                            // or empty check.
                            callback.onProductDetails(br, prodDetails);
                        }
                    });
        } catch (Throwable e) {
            com.android.billingclient.api.hk br = BillingManager.buildErrorResult(manager, e);
            manager.logBillingResult(br, 5);
            callback.onProductDetails(br, null);
        }
    }
}
