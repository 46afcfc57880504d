/*
 * Runs one billing step after an earlier billing call reports its result: either opening the
 * purchase screen for a product or acknowledging a bought purchase. The constructor used fixes the
 * step and what payload and target hold. onResult then reads the manager's client, its listener
 * and its isPurchasing flag, which other tasks of the same manager share. In the purchase step,
 * failures become results that go to handleBillingResult and to the manager's
 * PurchasesUpdatedListener with no purchases.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PurchasesUpdatedListener;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lorsaza.gphone.playbilling.BillingManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BillingPurchaseTask implements Callback {
    /**
     * 0 launches a purchase flow and 1 acknowledges a purchase; the casts in onResult rely on this
     * matching what payload and target hold.
     */
    public final int billingAction;
    public final BillingManager billingManager;
    /**
     * A WeakReference to the Activity for step 0, or the purchase token String for step 1.
     */
    public final Object payload;
    public final Object target;

    /**
     * Acknowledge step: onResult passes purchaseToken to acknowledgePurchase once the preceding
     * call succeeds.
     */
    public BillingPurchaseTask(BillingManager manager, String purchaseToken, Purchase2 purchase) {
        this.billingAction = 1;
        this.billingManager = manager;
        this.payload = purchaseToken;
        this.target = purchase;
    }

    /**
     * Purchase step: the Activity is held weakly, so it can still be collected if it goes away
     * before the result arrives; details is the product to buy.
     */
    public BillingPurchaseTask(BillingManager manager, WeakReference activityRef, String payload, ProductDetails details) {
        this.billingAction = 0;
        this.billingManager = manager;
        this.payload = activityRef;
        this.target = details;
    }

    /**
     * Receives the result of the preceding billing call. A failing result is forwarded to the
     * listener in the purchase step and is dropped in the acknowledge step.
     */
    @Override
    public final void onResult(BillingResult result) {
        boolean delete;
        switch (this.billingAction) {
            case 0: {
                delete = IdentityUtils.isSuccess(result);
                BillingManager manager = this.billingManager;
                Context context = manager.appContext;
                BillingClient billingClient = manager.billingClient;
                PurchasesUpdatedListener listener = manager.listener;
                if (delete) {
                    if (billingClient != null) {
                        Activity activity = (Activity) ((WeakReference) this.payload).get();
                        // The Activity may have been collected meanwhile, so a code 1 result is
                        // reported instead of launching.
                        if (activity == null) {
                            result = IdentityUtils.createResult(context, 1, "activity is null");
                            manager.handleBillingResult(result, 9);
                            listener.onPurchasesUpdated(result, null);
                        } else if (manager.isPurchasing) {
                            result = IdentityUtils.createResult(context, 6, "purchase flow already running");
                            manager.handleBillingResult(result, 9);
                            listener.onPurchasesUpdated(result, null);
                        } else {
                            // Set before launching so that a concurrent request is refused; the
                            // catch below clears it if building or launching throws.
                            manager.isPurchasing = true;
                            try {
                                ArrayList products = new ArrayList<>();
                                ProductDetails pd = (ProductDetails) this.target;
                                List offers = pd.getSubscriptionOfferDetails();
                                // A product with subscription offers is bought as a subscription;
                                // any other product is treated as one-time.
                                if (offers != null && !offers.isEmpty()) {
                                    // Subscription product
                                    BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
                                    builder.setProductDetails(pd);
                                    // Any token taken here from the one-time offer details is
                                    // replaced below by the token of the offer that
                                    // PriceUtils.pickOffer chooses.
                                    if (pd.getOneTimePurchaseOfferDetails() != null) {
                                        Objects.requireNonNull(pd.getOneTimePurchaseOfferDetails());
                                        String id = pd.getOneTimePurchaseOfferDetails().zzb();
                                        if (id != null) {
                                            builder.setOfferToken(id);
                                        }
                                    }
                                    String offerToken = PriceUtils.pickOffer(offers).getOfferToken();
                                    // An empty token throws IllegalArgumentException, which the
                                    // catch below turns into an error result.
                                    if (TextUtils.isEmpty(offerToken)) {
                                        throw new IllegalArgumentException("offerToken can not be empty");
                                    }
                                    builder.setOfferToken(offerToken);
                                    if (pd == null) {
                                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                                    }
                                    products.add(builder.build());
                                } else {
                                    // One-time product
                                    BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
                                    builder.setProductDetails(pd);
                                    if (pd.getOneTimePurchaseOfferDetails() != null) {
                                        Objects.requireNonNull(pd.getOneTimePurchaseOfferDetails());
                                        String id = pd.getOneTimePurchaseOfferDetails().zzb();
                                        if (id != null) {
                                            builder.setOfferToken(id);
                                        }
                                    }
                                    if (pd == null) {
                                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                                    }
                                    products.add(builder.build());
                                }
                                // The flow parameters combine options with enabled set to true and
                                // a copy of the product list; each branch above adds exactly one
                                // entry to that list.
                                AdAndBillingCallbacks helper = new AdAndBillingCallbacks();
                                FlowOptions listParams = new FlowOptions();
                                listParams.enabled = true;
                                helper.primary = listParams;
                                // Copy of the product list
                                helper.secondary = new ArrayList<>(products);
                                billingClient.launchBillingFlow(activity, helper.buildBillingFlowParams());
                            } catch (Throwable e) {
                                manager.isPurchasing = false;
                                result = manager.buildErrorResult(e);
                                manager.handleBillingResult(result, 9);
                                listener.onPurchasesUpdated(result, null);
                            }
                        }
                    }
                } else {
                    // The unsuccessful result is passed on unchanged, with no purchases.
                    listener.onPurchasesUpdated(result, null);
                }
                break;
            }
            default:
                // Acknowledge step: it runs only for a successful result and an existing client,
                // and does nothing otherwise.
                if (IdentityUtils.isSuccess(result)) {
                    BillingClient billingClient = this.billingManager.billingClient;
                    if (billingClient != null) {
                        try {
                            String current = (String) this.payload;
                            AcknowledgePurchaseParams.Builder params = AcknowledgePurchaseParams.newBuilder();
                            params.setPurchaseToken(current);
                            // The acknowledge result goes to a PieListener that holds this task.
                            billingClient.acknowledgePurchase(params.build(), new PieListener(4, this));
                        } catch (Throwable e) {
                            // Errors from building or sending the request go to
                            // handleBillingResult with 7; the listener is not called.
                            this.billingManager.handleBillingResult(this.billingManager.buildErrorResult(e), 7);
                        }
                    }
                }
                break;
        }
    }
}
