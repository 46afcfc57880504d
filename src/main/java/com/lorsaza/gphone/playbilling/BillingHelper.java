/*
 * Keeps one process-wide BillingHelper around a BillingManager and answers callers with purchases
 * and cached product details. The constructor builds the manager with the given public key, or
 * with one derived from an embedded string and a string resource. It wires a
 * PurchasesCallbackAdapter and BillingLifecycleCallbacks to the same LicenseCallbacks.
 * getPurchases serves the live pendingPurchases values only while connected and otherwise falls
 * back to PurchaseCache. getProductDetails returns nothing until initialized is set. Each map is
 * used as its own lock.
 */
package com.lorsaza.gphone.playbilling;

import android.content.Context;

import androidx.collection.MutableScatterMap;

import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.AppHelper;
import unnamed.BaseApplication2;
import unnamed.LicenseCallbacks;
import unnamed.PurchaseCache;
import unnamed.PurchaseInfo;

public final class BillingHelper {

    /**
     * volatile, so a value stored by one thread is seen by getInstance on others; getInstance
     * throws for as long as it is null.
     */
    public static volatile com.lorsaza.gphone.playbilling.BillingHelper instance;

    /**
     * Null only after the no-argument constructor; isConnected then reports false and
     * queryProducts does nothing.
     */
    public final BillingManager manager;
    /**
     * While false, getProductDetails returns null for every id, even if productDetailsMap already
     * holds entries.
     */
    public boolean initialized;
    /**
     * Picks the source in getPurchases: true reads pendingPurchases, false reads the PurchaseCache
     * orders.
     */
    public boolean connected;
    public BillingManager.PurchaseListCallback purchaseListener;
    public static com.android.billingclient.api.hk billingClient;
    public final MutableScatterMap<String, PurchaseInfo> pendingPurchases = new MutableScatterMap<>();
    /**
     * Its own monitor guards the lookup in getProductDetails, together with the initialized check.
     */
    public final MutableScatterMap<String, com.android.billingclient.api.pq> productDetailsMap = new MutableScatterMap<>(); // cached detail

    public BillingHelper() {
        manager = null;
    }

    public BillingHelper(Context ctx, String publicKey, LicenseCallbacks l) {
        PurchasesCallbackAdapter adapter = new PurchasesCallbackAdapter(this, l);
        // With no key supplied, the key comes from AppHelper.xorBytesWithKey applied to the
        // embedded string and the iab_key resource.
        if (publicKey == null) {
            this.manager = new BillingManager(ctx,
                    AppHelper.xorBytesWithKey("JAIeBGh1CAVxckkRN3IHWg8IJ2d1aRdzYAwRKnohKgkwM252XxNxZEE1AX1QDjw0JQ5uTy8FVEw-KV0xPDpvTQpBbBt9cV45Lw9RKh4xNG9tEwN0ZlUuMA8kIXMaBWcDASMHGVc4IAkXBAV2WmBAbRZlQFtuDldTPAApKl1RYBpxRUEzAFgRMzsOCWJdSDsGERcsCxAdLQMqMn9ZCG1mE30RVkwwBH0RM2hRUDdrRxMlCAxRPgBpNRx-S3B9W0liXV0SPQNgUX1OWnBcU1NhD3c0IA8YM2R2",
                            ctx.getString(R.string.iab_key)), adapter);
        } else {
            this.manager = new BillingManager(ctx, publicKey, adapter);
        }

        // The lifecycle callbacks get the same LicenseCallbacks as the adapter, so both paths
        // report to one listener.
        BaseApplication2.getInstance().registerActivityLifecycleCallbacks(new BillingLifecycleCallbacks(this, l));
    }

    public static BillingHelper getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("m_inst is null, check if InitWhenAppCreated() is called!");
        }
        return instance;
    }

    /**
     * The connected check and the copy happen under the pendingPurchases lock, so the list is a
     * snapshot of the map's values; the cache fallback runs after the lock is released.
     */
    public ArrayList getPurchases() {
        synchronized (pendingPurchases) {
            if (connected) {
                Collection vs = pendingPurchases.new MapWrapper().虃();
                return new ArrayList(vs);
            }
        }

        // cached
        return PurchaseCache.Holder.INSTANCE.getOrders();
    }

    /**
     * Reads readiness from the manager's client rather than the connected field, so the two can
     * disagree.
     */
    public boolean isConnected() {
        return manager != null && manager.isClientReady();
    }

    public com.android.billingclient.api.pq getProductDetails(String prodId) {
        synchronized (productDetailsMap) {
            if (!initialized) {
                return null;
            }
            return productDetailsMap.鑨(prodId);
        }
    }

    /**
     * Wrapping plc in PurchasesCachingCallback routes results through this helper before they
     * reach plc; with no manager, plc is never called.
     */
    public void queryProducts(BillingManager.PurchasesArrayCallback plc) {
        if (manager == null) {
            return;
        }
        PurchasesCachingCallback cachingCallback = new PurchasesCachingCallback(this, plc);
        manager.executeWhenConnected(new QueryPurchasesTask(manager, cachingCallback));
    }

    public interface PurchaseListener {
        void onDisconnected();
        void onPurchasesLoaded(ArrayList ps);
        void onPurchasesUpdated(ArrayList ps);
    }

    public interface BillingCallback {
    }
}
