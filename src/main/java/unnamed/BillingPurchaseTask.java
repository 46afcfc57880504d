package unnamed;

import com.android.billingclient.api.BillingResult;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lorsaza.gphone.playbilling.BillingManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Runs when the billing connection reports back. billingAction records which constructor built the
 * task: 0 launches a purchase flow, and any other value sends the stored purchase token to the
 * billing client.
 */
public final class BillingPurchaseTask implements Callback {
    public final int billingAction;
    public final BillingManager billingManager;
    public final Object payload;
    public final Object target;

    public BillingPurchaseTask(BillingManager manager, String purchaseToken, Purchase2 purchase) {
        this.billingAction = 1;
        this.billingManager = manager;
        this.payload = purchaseToken;
        this.target = purchase;
    }

    /**
     * The activity is held through a WeakReference so that a pending callback does not keep it
     * alive. A cleared reference is reported as an error rather than launching.
     */
    public BillingPurchaseTask(BillingManager manager, WeakReference activityRef, String payload, fyr details) {
        this.billingAction = 0;
        this.billingManager = manager;
        this.payload = activityRef;
        this.target = details;
    }

    @Override
    public final void onResult(BillingResult result) {
        boolean delete;
        switch (this.billingAction) {
            case 0: {
                delete = IdentityUtils.isSuccess(result);
                BillingManager manager = this.billingManager;
                Context context = manager.appContext;
                com.android.billingclient.api.gyz billingClient = manager.billingClient;
                BillingClientHolder listener = manager.listener;
                // A failed connection result goes to the listener unchanged, without passing
                // through handleBillingResult.
                if (delete) {
                    if (billingClient != null) {
                        Activity activity = (Activity) ((WeakReference) this.payload).get();
                        if (activity == null) {
                            result = IdentityUtils.createResult(context, 1, "activity is null");
                            manager.handleBillingResult(result, 9);
                            listener.onResult(result, null);
                        } else if (manager.isPurchasing) {
                            result = IdentityUtils.createResult(context, 6, "purchase flow already running");
                            manager.handleBillingResult(result, 9);
                            listener.onResult(result, null);
                        } else {
                            // The flag is set before the launch. The catch below clears it, so a
                            // failed launch cannot block every later purchase.
                            manager.isPurchasing = true;
                            try {
                                ArrayList products = new ArrayList<>();
                                fyr pd = (fyr) this.target;
                                ArrayList offers = pd.穰;
                                // A non-empty offer list takes this branch. Here the token chosen
                                // by selectOffer replaces any token copied from 欞(), and it must
                                // not be empty.
                                if (offers != null && !offers.isEmpty()) {
                                    // Subscription product
                                    BillingClientHolder builder = new BillingClientHolder(1);
                                    builder.productDetails = pd;
                                    if (pd.欞() != null) {
                                        Objects.requireNonNull(pd.欞());
                                        String id = pd.欞().offerToken;
                                        if (id != null) {
                                            builder.offerToken = id;
                                        }
                                    }
                                    String offerToken = IdentityUtils.selectOffer(offers).offerToken;
                                    if (TextUtils.isEmpty(offerToken)) {
                                        // This throw is caught below, clears isPurchasing, and is
                                        // reported to the listener like any other launch failure.
                                        throw new IllegalArgumentException("offerToken can not be empty");
                                    }
                                    builder.offerToken = offerToken;
                                    if (builder.productDetails == null) {
                                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                                    }
                                    products.add(new ProductParams(builder));
                                } else {
                                    // One-time product
                                    BillingClientHolder builder = new BillingClientHolder(1);
                                    builder.productDetails = pd;
                                    if (pd.欞() != null) {
                                        Objects.requireNonNull(pd.欞());
                                        String id = pd.欞().offerToken;
                                        if (id != null) {
                                            builder.offerToken = id;
                                        }
                                    }
                                    if (builder.productDetails == null) {
                                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                                    }
                                    products.add(new ProductParams(builder));
                                }
                                AdAndBillingCallbacks helper = new AdAndBillingCallbacks();
                                FlowOptions listParams = new FlowOptions();
                                listParams.enabled = true;
                                helper.primary = listParams;
                                // Copy of the product list
                                helper.secondary = new ArrayList<>(products);
                                // Any exception from building the params or launching the flow is
                                // caught below and reported with code 9.
                                billingClient.靃(activity, helper.buildBillingFlowParams());
                            } catch (Throwable e) {
                                manager.isPurchasing = false;
                                result = manager.buildErrorResult(e);
                                manager.handleBillingResult(result, 9);
                                listener.onResult(result, null);
                            }
                        }
                    }
                } else {
                    listener.onResult(result, null);
                }
                break;
            }
            default:
                // Only a successful result triggers the token call. A failed result is dropped
                // here and never reaches a listener.
                if (IdentityUtils.isSuccess(result)) {
                    com.android.billingclient.api.gyz billingClient = this.billingManager.billingClient;
                    if (billingClient != null) {
                        try {
                            String current = (String) this.payload;
                            TokenParams params = new TokenParams(0);
                            params.token = current;
                            billingClient.ي(params, new PieListener(4, this));
                        } catch (Throwable e) {
                            // Failures on this path are reported with code 7 and are not forwarded
                            // to the listener.
                            this.billingManager.handleBillingResult(this.billingManager.buildErrorResult(e), 7);
                        }
                    }
                }
                break;
        }
    }
}
