/*
 * Answer of a product-details request made for a purchase on the licence screen: the details are
 * cached in the manager (skuDetailsCache) and the purchase screen is opened for the product; no
 * details end the pending purchase with the error result.
 */
package unnamed;

import android.app.Activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.lorsaza.gphone.playbilling.BillingManager;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ProductDetailsCallback implements ProductDetailsResponseListener {
    public final BillingManager manager;
    public final String sku;
    public final WeakReference<Activity> activityRef;
    public final byte kind;

    public ProductDetailsCallback(BillingManager manager, String sku, Activity activity, byte kind) {
        this.manager = manager;
        this.sku = sku;
        this.activityRef = new WeakReference<>(activity);
        this.kind = kind;
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, List<ProductDetails> list) {
        ProductDetails found = null;
        if (Trace2.isOk(result) && list != null) {
            for (ProductDetails details : list) {
                manager.skuDetailsCache.set(details.getProductId(), details);
                if (sku.equals(details.getProductId())) {
                    found = details;
                }
            }
        }
        if (found == null) {
            manager.onPurchasesUpdated(Trace2.isOk(result)
                    ? Trace2.createBillingResult(manager.appContext, 4, "product not found: " + sku) : result, null);
            return;
        }
        manager.postTask(new PurchaseLaunchTask(manager, activityRef, sku, found));
    }
}
