/*
 * Opens Play's purchase screen for one product on the licence screen (run once billing is
 * connected). A subscription is bought with the offer PriceUtils.pickOffer chooses. The outcome
 * comes back through BillingManager.onPurchasesUpdated; a flow that cannot start is reported there
 * at once.
 */
package unnamed;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.lorsaza.gphone.playbilling.BillingManager;

import java.lang.ref.WeakReference;
import java.util.Collections;

public final class PurchaseLaunchTask implements BillingCallback {
    public final BillingManager manager;
    public final WeakReference<? extends Activity> activityRef;
    public final String sku;
    public final ProductDetails details;

    public PurchaseLaunchTask(BillingManager manager, WeakReference<? extends Activity> activityRef, String sku,
            ProductDetails details) {
        this.manager = manager;
        this.activityRef = activityRef;
        this.sku = sku;
        this.details = details;
    }

    @Override
    public void onResult(BillingResult result) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!Trace2.isOk(result)) {
            manager.onPurchasesUpdated(result, null);
            return;
        }
        try {
            BillingFlowParams.ProductDetailsParams.Builder product =
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details);
            ProductDetails.SubscriptionOfferDetails offer = PriceUtils.pickOffer(details.getSubscriptionOfferDetails());
            if (offer != null) {
                product.setOfferToken(offer.getOfferToken());
            }
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(product.build())).build();
            manager.isPurchasing = true;
            BillingResult launched = manager.billingClient.launchBillingFlow(activity, params);
            if (!Trace2.isOk(launched)) {
                manager.onPurchasesUpdated(launched, null);
            }
        } catch (Throwable th) {
            manager.onPurchasesUpdated(manager.buildErrorResult(th), null);
        }
    }
}
