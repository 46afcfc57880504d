/*
 * Reads the user's purchases for BillingHelper.queryInventory: a BillingCallback run once the
 * billing client is connected; the verified purchases go to the query's TypedWrapper callback.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;


import com.lorsaza.gphone.playbilling.BillingManager;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseQueryListener implements BillingCallback {

    public final BillingManager billingManager;
    public final TypedWrapper callback;

    public PurchaseQueryListener(BillingManager billingManager, TypedWrapper callback) {
        this.billingManager = billingManager;
        this.callback = callback;
    }

    /**
     * Once billing is connected, the in-app and then the subscription purchases are read; the
     * verified ones (BillingManager.toVerifiedPurchases) reach the callback with the result. A
     * connection error reaches it at once with no entries.
     */
    @Override
    public final void onResult(BillingResult result) {
        if (!Trace2.isOk(result)) {
            callback.onDataUpdate(result, null);
            return;
        }
        billingManager.consumePurchase(new Step(this, true, new ArrayList<>()), billingManager.billingClient, "inapp");
    }

    public static final class Step implements PurchasesResponseListener {
        public final PurchaseQueryListener query;
        public final boolean inApp;
        public final ArrayList<Purchase> found;

        public Step(PurchaseQueryListener query, boolean inApp, ArrayList<Purchase> found) {
            this.query = query;
            this.inApp = inApp;
            this.found = found;
        }

        @Override
        public void onQueryPurchasesResponse(BillingResult result, List<Purchase> list) {
            BillingManager manager = query.billingManager;
            if (!Trace2.isOk(result)) {
                query.callback.onDataUpdate(result, null);
                return;
            }
            if (list != null) {
                found.addAll(list);
            }
            if (inApp) {
                manager.consumePurchase(new Step(query, false, found), manager.billingClient, "subs");
            } else {
                query.callback.onDataUpdate(result, manager.toVerifiedPurchases(found));
            }
        }
    }
}
