/*
 * A request to Play billing run once the BillingManager is connected (a BillingCallback). Built
 * with product ids it asks for their product details (type "inapp", else "subs"); built with a
 * purchase token it consumes that purchase. A connection error is handed to the listener at once.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.lorsaza.gphone.playbilling.BillingManager;

import java.util.ArrayList;
import java.util.List;

public final class BillingRequest implements BillingCallback {
    public final BillingManager manager;
    public final List<String> productIds;
    public final String productType;
    public final ProductDetailsResponseListener detailsListener;
    public final String token;
    public final ConsumeResponseListener consumeListener;
    public final Purchase2 purchase;

    public BillingRequest(BillingManager manager, List<String> productIds, String productType,
            ProductDetailsResponseListener listener) {
        this.manager = manager;
        this.productIds = productIds;
        this.productType = "inapp".equals(productType) ? "inapp" : "subs";
        this.detailsListener = listener;
        this.token = null;
        this.consumeListener = null;
        this.purchase = null;
    }

    public BillingRequest(BillingManager manager, String token, ConsumeResponseListener listener, Purchase2 purchase) {
        this.manager = manager;
        this.productIds = null;
        this.productType = null;
        this.detailsListener = null;
        this.token = token;
        this.consumeListener = listener;
        this.purchase = purchase;
    }

    @Override
    public void onResult(BillingResult result) {
        if (!Trace2.isOk(result)) {
            if (detailsListener != null) {
                detailsListener.onProductDetailsResponse(result, new ArrayList<>());
            } else {
                consumeListener.onConsumeResponse(result, token);
            }
            return;
        }
        try {
            if (detailsListener != null) {
                ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
                for (String id : productIds) {
                    products.add(QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(id).setProductType(productType).build());
                }
                manager.billingClient.queryProductDetailsAsync(
                        QueryProductDetailsParams.newBuilder().setProductList(products).build(), detailsListener);
            } else {
                manager.billingClient.consumeAsync(
                        ConsumeParams.newBuilder().setPurchaseToken(token).build(), consumeListener);
            }
        } catch (Throwable th) {
            BillingResult error = manager.buildErrorResult(th);
            if (detailsListener != null) {
                detailsListener.onProductDetailsResponse(error, new ArrayList<>());
            } else {
                consumeListener.onConsumeResponse(error, token);
            }
        }
    }
}
