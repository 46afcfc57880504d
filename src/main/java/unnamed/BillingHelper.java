/*
 * Shared billing front end. The main constructor builds a BillingManager that reports through a
 * BillingEventRelay, and it also registers activity lifecycle callbacks. getInstance waits briefly
 * for the static instance to be set. Product and purchase data sit in two ItemCaches, each locked
 * on itself, and reads return nothing useful until connected or initialized is true.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.android.billingclient.api.InAppMessageResponseListener;
import com.lorsaza.gphone.playbilling.BillingManager;
import com.lorsaza.gphone.uninstaller.wnd.LicRestoreCallback;

import java.util.ArrayList;

public final class BillingHelper {
    /**
     * Volatile so that the polling loop in getInstance sees an assignment made on another thread.
     */
    public static volatile BillingHelper instance;
    public static iww billingResult;
    public final BillingManager billingManager;
    public boolean initialized;
    public final ItemCache purchaseCache;
    public final ItemCache productCache;
    public boolean connected = false;
    public LicRestoreCallback currentScreen;

    public BillingHelper(Context context, String str, BillingCallbackWrapper billingCallbackAdapter) {
        this.purchaseCache = new ItemCache(null);
        this.productCache = new ItemCache(null);
        this.initialized = false;
        BillingEventRelay listener = new BillingEventRelay(this, billingCallbackAdapter, (byte) 3);
        // Without an explicit key, the built-in one is decoded with the signature resource
        this.billingManager = str == null ? new BillingManager(context, mj2.鑏("JAIeBGh1CAVxckkRN3IHWg8IJ2d1aRdzYAwRKnohKgkwM252XxNxZEE1AX1QDjw0JQ5uTy8FVEw-KV0xPDpvTQpBbBt9cV45Lw9RKh4xNG9tEwN0ZlUuMA8kIXMaBWcDASMHGVc4IAkXBAV2WmBAbRZlQFtuDldTPAApKl1RYBpxRUEzAFgRMzsOCWJdSDsGERcsCxAdLQMqMn9ZCG1mE30RVkwwBH0RM2hRUDdrRxMlCAxRPgBpNRx-S3B9W0liXV0SPQNgUX1OWnBcU1NhD3c0IA8YM2R2", context.getString(R.string.base64Sig)), listener) : new BillingManager(context, str, listener);
        SharedState sharedState = SharedState.INSTANCE;
        PlaceUtils.getInstance().registerActivityLifecycleCallbacks(new ActivityCallbackRelay(this, billingCallbackAdapter, (byte) 0));
    }

    /**
     * Leaves billingManager null, so isBillingAvailable and queryInventory both report false.
     */
    public BillingHelper() {
        this.purchaseCache = new ItemCache(null);
        this.productCache = new ItemCache(null);
        this.initialized = false;
        this.billingManager = null;
    }

    public static BillingHelper getInstance() {
        if (instance == null) {
            // Give app initialization up to 2 seconds to create the instance
            long deadline = SystemClock.elapsedRealtime() + 2000L;
            // Polls every 50 ms, at most about 40 times, so an instance set at 120 ms is picked up
            // near 150 ms.
            while (instance == null && SystemClock.elapsedRealtime() < deadline) {
                try {
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    // An interrupt ends the wait early, and the field is then checked once more.
                    break;
                }
            }
            if (instance == null) {
                aov.鸅("m_inst is still null after 2s, check if InitWhenAppCreated() is called!");
                // Callers must handle null when the instance was never set.
                return null;
            }
        }
        return instance;
    }

    public final boolean isBillingAvailable() {
        BillingManager billingManager = this.billingManager;
        if (billingManager == null) {
            return false;
        }
        return billingManager.isReady();
    }

    /**
     * Shows Play's in-app billing messages over the activity (ads/licence step of startup); the
     * listener hears when they close. False when billing is not connected: nothing is shown.
     */
    public final boolean tryShow(Activity activity, InAppMessageResponseListener listener) {
        BillingManager billingManager = this.billingManager;
        if (billingManager == null) {
            return false;
        }
        return billingManager.showInAppMessages(activity, listener);
    }

    public final ProductInfo getProduct(String str) {
        // The connected check and the lookup both run under the productCache lock.
        synchronized (this.productCache) {
            if (!this.connected) {
                // Until connected is set, lookups give null even for products already cached.
                return null;
            }
            return (ProductInfo) this.productCache.get(str);
        }
    }

    public final boolean queryInventory(ResultListener listener) {
        BillingManager billingManager = this.billingManager;
        if (billingManager == null) {
            return false;
        }
        billingManager.executeRequest(new PurchaseQueryListener(billingManager,
                new TypedWrapper(this, listener, (byte) 3, false)));
        // True only means the request was handed to the BillingManager, not that it succeeded.
        return true;
    }

    public final ArrayList getPurchasedItems() {
        synchronized (this.purchaseCache) {
            if (this.initialized) {
                // Returns a new ArrayList, so changes to it don't reach the cache's item set.
                return new ArrayList(((SetProvider2) this.purchaseCache.build()).getItems());
            }
        }
        // Until initialized is set, callers get the default list from AppConstants.DEFAULT_APP.
        return AppConstants.DEFAULT_APP.getDefault();
    }
}
