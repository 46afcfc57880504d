/*
 * Runs after a readiness check. It queries the purchase history for one product type and delivers
 * the result, with the records or null, to a PurchaseHistoryCallback. If client.攭() is false, a
 * fixed result is logged and given to the listener at once. Otherwise a PurchaseHistoryRunnable is
 * scheduled through client.య with a 30000 ms limit and a TimeoutTask, and a null return from that
 * call yields an immediate response from client.爩(). The listener logs each answer with tag 3.
 */
package com.lorsaza.gphone.playbilling;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.ArrayList;
import java.util.List;

import unnamed.BillingLogs;
import unnamed.PurchaseHistoryListener;
import unnamed.PurchaseHistoryRunnable;
import unnamed.TimeoutTask;

public final class PurchaseHistoryCallback2 implements BillingManager.BillingResultCallback {
    public final BillingManager manager;
    public final String productType;
    public final BillingManager.PurchaseHistoryCallback callback;

    public PurchaseHistoryCallback2(final BillingManager manager, String productType,
                                    final PurchaseHistoryHandler callback) {
        this.manager = manager;
        this.productType = productType;
        this.callback = callback;
    }

    @Override
    public void onResult(com.android.billingclient.api.hk br) {
        if (br.躚 == 0) {
            queryPurchaseHistoryAsync(callback);
        } else {
            callback.onPurchaseHistory(br, null);
        }
    }

    private void queryPurchaseHistoryAsync(final BillingManager.PurchaseHistoryCallback callback) {
        // Read once into a local, so the null check and every later call use the same client.
        final com.android.billingclient.api.crh client = manager.billingClient;
        if (client == null) {
            // A null client returns without calling the callback.
            return;
        }

        try {
            if (productType == null) {
                // A null productType goes to the catch below and reaches the callback as an error
                // result.
                throw new IllegalArgumentException("Product type must be set");
            }

            PurchaseHistoryListener listener = new PurchaseHistoryListener() {
                @Override
                public void onPurchaseHistoryResponse(com.android.billingclient.api.hk br,
                                                      List<PurchaseHistoryRecord> records) {
                    manager.logBillingResult(br, 3);
                    if (br.躚 == 0) {
                        if (records == null) {
                            // When br.躚 is 0 the callback always gets a non-null list, empty if
                            // the client sent none.
                            records = new ArrayList<>();
                        }

                        callback.onPurchaseHistory(br, records);
                    } else {
                        callback.onPurchaseHistory(br, null);
                    }
                }
            };

            if (!client.攭()) {
                // client not ready: report the failure right away
                com.android.billingclient.api.hk result = com.android.billingclient.api.ara.灪;
                // Logged with entry codes 2 and 11; the scheduling failure below uses 25 and 11.
                client.攭.log(BillingLogs.newEntry(2, 11, result));
                listener.onPurchaseHistoryResponse(result, null);
            } else if (client.య(new PurchaseHistoryRunnable(client, productType, listener, 5), 30000L,
                    new TimeoutTask(client, 1, listener), client.蘙()) == null) {
                com.android.billingclient.api.hk result = client.爩();
                client.攭.log(BillingLogs.newEntry(25, 11, result));
                listener.onPurchaseHistoryResponse(result, null);
            }
        } catch (Throwable e) {
            // Setup failures go through buildErrorResult and are logged with the same tag 3 as
            // normal answers.
            com.android.billingclient.api.hk br = BillingManager.buildErrorResult(manager, e);
            manager.logBillingResult(br, 3);
            callback.onPurchaseHistory(br, null);
        }
    }
}
