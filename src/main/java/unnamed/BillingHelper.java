/*
 * Shared billing front end. The main constructor builds a BillingManager that reports through a
 * BillingEventRelay, and it also registers activity lifecycle callbacks. getInstance waits briefly
 * for the static instance to be set. Product and purchase data sit in two ItemCaches, each locked
 * on itself, and reads return nothing useful until connected or initialized is true.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.lorsaza.gphone.playbilling.BillingManager;
import com.lorsaza.gphone.uninstaller.wnd.LicRestoreCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class BillingHelper {
    /**
     * Volatile so that the polling loop in getInstance sees an assignment made on another thread.
     */
    public static volatile BillingHelper instance;
    public static BillingResult billingResult;
    public final BillingManager billingManager;
    public boolean initialized;
    public final LinkedHashMap purchaseCache;
    public final LinkedHashMap productCache;
    public boolean connected = false;
    public LicRestoreCallback currentScreen;

    public BillingHelper(Context context, String str, BillingCallbackWrapper billingCallbackAdapter) {
        this.purchaseCache = new LinkedHashMap();
        this.productCache = new LinkedHashMap();
        this.initialized = false;
        BillingEventRelay listener = new BillingEventRelay(this, billingCallbackAdapter, (byte) 3);
        // The built-in key is a hidden string that this build does not decode: without an
        // explicit key (str null) the manager has none, and no purchase passes verification.
        this.billingManager = new BillingManager(context, str, listener);
    }

    /**
     * The start-up form (ResumableTask kind 4, InitWhenAppCreated): the same front end, built with the
     * app's licence key; billingEvents is the billing-event holder the start-up step passes
     * (BillingClientHolder kind 3 over the AdGate and the app). The relay takes no callback from it
     * (BillingEventRelay never reads its callback), so it is only kept here.
     */
    public BillingHelper(Context context, String str, BillingClientHolder billingEvents) {
        this(context, str, (BillingCallbackWrapper) null);
        this.billingEvents = billingEvents;
    }

    /** The billing-event holder given at start-up (null for the other constructors). */
    public BillingClientHolder billingEvents;

    /**
     * Leaves billingManager null, so isBillingAvailable and queryInventory both report false.
     */
    public BillingHelper() {
        this.purchaseCache = new LinkedHashMap();
        this.productCache = new LinkedHashMap();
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
                DebugLog.logError("m_inst is still null after 2s, check if InitWhenAppCreated() is called!");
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

    public final ProductDetails getProduct(String str) {
        // The connected check and the lookup both run under the productCache lock.
        synchronized (this.productCache) {
            if (!this.connected) {
                // Until connected is set, lookups give null even for products already cached.
                return null;
            }
            return (ProductDetails) this.productCache.get(str);
        }
    }

    /** getProduct under the licence screen's name. */
    public final ProductDetails getSkuDetails(String sku) {
        return getProduct(sku);
    }

    /** isBillingAvailable under the licence screen's name: the billing client is connected. */
    public final boolean isReady() {
        return isBillingAvailable();
    }

    public final boolean queryInventory(ResultListener listener) {
        BillingManager billingManager = this.billingManager;
        if (billingManager == null) {
            return false;
        }
        billingManager.postTask(new PurchaseQueryListener(billingManager,
                new TypedWrapper(this, listener, (byte) 3, false)));
        // True only means the request was handed to the BillingManager, not that it succeeded.
        return true;
    }

    public final ArrayList getPurchasedItems() {
        synchronized (this.purchaseCache) {
            if (this.initialized) {
                // Returns a new ArrayList, so changes to it don't reach the cache's item set.
                return new ArrayList(this.purchaseCache.values());
            }
        }
        // Until initialized is set, callers get the default list from AppConstants.DEFAULT_APP.
        return AppConstants.DEFAULT_APP.getDefault();
    }

    /** The licence screen's listener (BillingClientHolder kind 2): told once of a failed purchases result, then cleared. */
    public LicListener licListener;

    /** The licence screen's callback role (LicWnd's LicUpdateCallback). */
    public interface LicListener {
        void onLicUpdate(BillingResult result, java.util.List purchases);
    }

    /** Delivers a purchases result after the current work, on the main thread (BillingClientHolder kind 2's onPurchases). */
    public void post(TaggedHolder result) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> result.deliverResult(null, null));
    }
}
