/*
 * Billing callback with two modes chosen by constructor: type 0 launches a purchase flow for a
 * ProductInfo on an Activity held weakly, and type 1 runs a query with a string through the
 * billing client. Both modes act only when Trace2.isOk accepts the incoming BillingResult and
 * billingManager.billingClient is non-null. Type 0 turns failures into BillingResults through
 * Trace2.createBillingResult, reports them with reportResult tag 9 and passes them to
 * holder.applyPermissions. Type 1 reports caught failures with tag 7.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lorsaza.gphone.playbilling.BillingManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PurchaseFlowListener implements BillingCallback {
    public final BillingManager billingManager;
    public final Object target;
    public final Object arg;
    public final byte type;

    public PurchaseFlowListener(BillingManager billingManager, WeakReference weakReference, String str, ProductInfo productInfo) {
        this.type = (byte) 0;
        this.billingManager = billingManager;
        // Because the activity is held weakly, it can be collected; a collected activity is
        // reported as code 1 in onPurchaseResult.
        this.target = weakReference;
        this.arg = productInfo;
    }

    public PurchaseFlowListener(BillingManager billingManager, String str, OrderEntry orderEntry) {
        this.type = (byte) 1;
        this.billingManager = billingManager;
        // In this mode target holds the query string and arg holds the OrderEntry.
        this.target = str;
        this.arg = orderEntry;
    }

    @Override
    public final void onPurchaseResult(BillingResult billingResult) {
        switch (type) {
            case 0:
                ProductInfo productInfo = (ProductInfo) arg;
                boolean isSuccess = Trace2.isOk(billingResult);
                BillingManager billingManager = this.billingManager;
                com.android.billingclient.api.hb hbVar = billingManager.billingClient;
                Context context = billingManager.context;
                if (isSuccess) {
                    // With a null client, nothing is reported and the call simply returns.
                    if (hbVar != null) {
                        Activity activity = (Activity) ((WeakReference) target).get();
                        // The checks run in order, a missing activity first and then a flow
                        // already in progress; each produces a result with code 1 or 6 and stops
                        // there.
                        if (activity == null) {
                            BillingResult create = Trace2.createBillingResult(context, 1, "activity is null");
                            billingManager.reportResult(create, 9);
                            // Every error path in this mode passes null as the second argument.
                            billingManager.holder.applyPermissions(create, null);
                        } else if (billingManager.purchaseInProgress) {
                            BillingResult create2 = Trace2.createBillingResult(context, 6, "purchase flow already running");
                            billingManager.reportResult(create2, 9);
                            billingManager.holder.applyPermissions(create2, null);
                        } else {
                            // The flag is set before the params are built, and the catch clears it
                            // again, so a failed launch does not leave it set.
                            billingManager.purchaseInProgress = true;
                            try {
                                ArrayList arrayList = new ArrayList();
                                ArrayList arrayList2 = productInfo.offers;
                                // Without offers, the params carry the subscription offer token if
                                // one exists; with offers, the first offer's token replaces it.
                                // Example: a subscription token A with offers [B, C] ends with
                                // token B.
                                if (arrayList2 == null || arrayList2.isEmpty()) {
                                    ComponentHolder2 builder = new ComponentHolder2();
                                    builder.productDetails = productInfo;
                                    if (productInfo.getSubscriptionOffer() != null) {
                                        productInfo.getSubscriptionOffer().getClass();
                                        String str2 = productInfo.getSubscriptionOffer().offerToken;
                                        if (str2 != null) {
                                            builder.offerToken = str2;
                                        }
                                    }
                                    if (builder.productDetails == null) {
                                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                                    }
                                    arrayList.add(new ProductParams(builder));
                                } else {
                                    ComponentHolder2 builder2 = new ComponentHolder2();
                                    builder2.productDetails = productInfo;
                                    if (productInfo.getSubscriptionOffer() != null) {
                                        productInfo.getSubscriptionOffer().getClass();
                                        String str3 = productInfo.getSubscriptionOffer().offerToken;
                                        if (str3 != null) {
                                            builder2.offerToken = str3;
                                        }
                                    }
                                    String str = Trace2.getFirstOffer(arrayList2).offerToken;
                                    if (TextUtils.isEmpty(str)) {
                                        // This throw, like any other inside the try, lands in the
                                        // catch and is reported as code 6 with its text.
                                        throw new IllegalArgumentException("offerToken can not be empty");
                                    }
                                    builder2.offerToken = str;
                                    if (builder2.productDetails == null) {
                                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                                    }
                                    arrayList.add(new ProductParams(builder2));
                                }
                                // The params wrap a copy of the list in a BillingCallbackWrapper
                                // of type 2, whose secondary value is a FlagHolder with enabled
                                // set to true.
                                BillingCallbackWrapper billingCallbackWrapper = new BillingCallbackWrapper((byte) 2, false);
                                FlagHolder flagHolder = new FlagHolder();
                                flagHolder.enabled = true;
                                billingCallbackWrapper.secondary = flagHolder;
                                billingCallbackWrapper.payload = new ArrayList(arrayList);
                                hbVar.鑐(activity, billingCallbackWrapper.buildParams());
                            } catch (Throwable th) {
                                billingManager.purchaseInProgress = false;
                                BillingResult create3 = Trace2.createBillingResult(context, 6, th.toString());
                                billingManager.reportResult(create3, 9);
                                billingManager.holder.applyPermissions(create3, null);
                            }
                        }
                    }
                } else {
                    // A non-OK result is forwarded unchanged to holder.applyPermissions, without a
                    // reportResult call.
                    billingManager.holder.applyPermissions(billingResult, null);
                }
                return;
            default:
                // Type 1 returns silently when the result is not OK or the client is null.
                if (Trace2.isOk(billingResult)) {
                    BillingManager billingManager2 = this.billingManager;
                    com.android.billingclient.api.hb hbVar2 = billingManager2.billingClient;
                    if (hbVar2 != null) {
                        try {
                            String query = (String) target;
                            QueryParams queryParams = new QueryParams();
                            queryParams.query = query;
                            // The AtomicHolder passed with the query wraps this listener.
                            hbVar2.鷯(queryParams, new AtomicHolder(this));
                            return;
                        } catch (Throwable th3) {
                            // A caught failure gets code 6 with the exception text and tag 7;
                            // holder.applyPermissions is not called on this path.
                            billingManager2.reportResult(Trace2.createBillingResult(billingManager2.context, 6, th3.toString()), 7);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
