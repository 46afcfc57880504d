/*
 * Reads everything the licence screen shows from Play billing (run once the BillingManager is
 * connected): the product details of the in-app and the subscription SKUs (cached in the helper
 * and the manager; the helper counts as connected once they arrived), then the user's in-app and
 * subscription purchases, which are verified (BillingManager.toVerifiedPurchases) and replace the
 * helper's purchase cache. The callback gets the result of the last step that ran.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.lorsaza.gphone.playbilling.BillingManager;
import com.lorsaza.gphone.uninstaller.wnd.LicQueryCallback;

import java.util.ArrayList;
import java.util.List;

public final class InventoryQueryTask implements BillingCallback {
    public final BillingHelper helper;
    public final List<String> inAppSkus;
    public final List<String> subsSkus;
    public final LicQueryCallback callback;
    public final byte kind;
    public final ArrayList<Purchase> purchases = new ArrayList<>();

    public InventoryQueryTask(BillingHelper helper, List<String> inAppSkus, List<String> subsSkus,
            LicQueryCallback callback, byte kind) {
        this.helper = helper;
        this.inAppSkus = inAppSkus;
        this.subsSkus = subsSkus;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResult(BillingResult result) {
        if (!Trace2.isOk(result)) {
            callback.onQueryResult(result);
            return;
        }
        BillingManager manager = helper.billingManager;
        new BillingRequest(manager, inAppSkus, "inapp", new Details(this, true)).onResult(result);
    }

    public void onDetails(BillingResult result, List<ProductDetails> list, boolean inApp) {
        BillingManager manager = helper.billingManager;
        if (Trace2.isOk(result) && list != null) {
            synchronized (helper.productCache) {
                for (ProductDetails details : list) {
                    helper.productCache.put(details.getProductId(), details);
                    manager.skuDetailsCache.set(details.getProductId(), details);
                }
                helper.connected = true;
            }
        }
        if (inApp) {
            new BillingRequest(manager, subsSkus, "subs", new Details(this, false)).onResult(result);
        } else {
            manager.consumePurchase(new Purchases(this, true), manager.billingClient, "inapp");
        }
    }

    public void onPurchases(BillingResult result, List<Purchase> list, boolean inApp) {
        BillingManager manager = helper.billingManager;
        if (!Trace2.isOk(result)) {
            callback.onQueryResult(result);
            return;
        }
        if (list != null) {
            purchases.addAll(list);
        }
        if (inApp) {
            manager.consumePurchase(new Purchases(this, false), manager.billingClient, "subs");
            return;
        }
        ArrayList verified = manager.toVerifiedPurchases(purchases);
        synchronized (helper.purchaseCache) {
            helper.purchaseCache.clear();
            for (Object item : verified) {
                Purchase2 purchase = (Purchase2) item;
                helper.purchaseCache.put(purchase.getOrderId(), purchase);
            }
            helper.initialized = true;
        }
        LicenseState.INSTANCE.purchaseLoaded.set(true);
        callback.onQueryResult(result);
    }

    public static final class Details implements ProductDetailsResponseListener {
        public final InventoryQueryTask task;
        public final boolean inApp;

        public Details(InventoryQueryTask task, boolean inApp) {
            this.task = task;
            this.inApp = inApp;
        }

        @Override
        public void onProductDetailsResponse(BillingResult result, List<ProductDetails> list) {
            task.onDetails(result, list, inApp);
        }
    }

    public static final class Purchases implements PurchasesResponseListener {
        public final InventoryQueryTask task;
        public final boolean inApp;

        public Purchases(InventoryQueryTask task, boolean inApp) {
            this.task = task;
            this.inApp = inApp;
        }

        @Override
        public void onQueryPurchasesResponse(BillingResult result, List<Purchase> list) {
            task.onPurchases(result, list, inApp);
        }
    }
}
