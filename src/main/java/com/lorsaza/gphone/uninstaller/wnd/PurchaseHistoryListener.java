/*
 * Handles the billing library's purchase-history reply for LicWnd. When a window is obtained from
 * the weak reference, it logs either each record's first product id with its purchase time or the
 * failed response code. It then starts an inventory query with the product and subscription lists
 * given at construction. A reply that finds no window returns without logging or querying.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import com.lorsaza.gphone.playbilling.BillingManager;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BillingResults;
import unnamed.LicLogger;

public final class PurchaseHistoryListener implements BillingManager.PurchaseHistoryCallback {

    public final List productList, subscriptionList;
    /**
     * Held weakly, so a pending billing reply does not keep the referenced object reachable.
     */
    public final WeakReference activityRef;

    public PurchaseHistoryListener(WeakReference activityRef, ArrayList productList,
            ArrayList subscriptionList) {
        this.activityRef = activityRef;
        this.productList = productList;
        this.subscriptionList = subscriptionList;
    }

    @Override
    public final void onPurchaseHistory(com.android.billingclient.api.hk purchaseHistory,
            List<PurchaseHistoryRecord> list) {
        final LicWnd wnd = LicWnd.hb.getActivity(activityRef);
        if (null == wnd) {
            return;
        }
        // response code 0: OK
        if (purchaseHistory.躚 == 0 && list != null) {
            LicLogger.log(wnd, "purchase history num: " + list.size());
            for (PurchaseHistoryRecord rec : list) {
                ArrayList<String> skuList = new ArrayList<String>();
                final JSONObject json = rec.虃;
                // The productIds array takes precedence over a single productId, and a record with
                // neither key yields an empty list.
                if (json.has("productIds")) {
                    JSONArray skusArray = json.optJSONArray("productIds");
                    if (skusArray != null) {
                        for (int j = 0; j < skusArray.length(); j++) {
                            skuList.add(skusArray.optString(j));
                        }
                    }
                } else if (json.has("productId")) {
                    skuList.add(json.optString("productId"));
                }
                // Only the first id is logged: productIds ["a","b"] logs "a", and an empty list
                // logs null.
                final String sku = (skuList.size() >= 1 ? skuList.get(0) : null);
                LicLogger.logPurchase(wnd, sku, json.optLong("purchaseTime"));
            }
        } else {
            LicLogger.log(wnd, "failed to get purchase history - "
                    + BillingResults.responseCodeToString(purchaseHistory.躚));
        }

        // The inventory query runs after both success and failure, as long as the reference still
        // holds an object.
        LicWnd.hb frag = (LicWnd.hb)activityRef.get();
        if (null != frag) {
            frag.queryInventory(productList, subscriptionList);
        }
    }
}
