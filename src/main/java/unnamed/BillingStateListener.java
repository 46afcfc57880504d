/*
 * R8 marker interface that Dispatcher (and other R8-merged callback classes) implements; nothing calls through it.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

public interface BillingStateListener {
    /** The billing service connection dropped (BillingClientStateListener.onBillingServiceDisconnected role). */
    default void onBillingDisconnected() {
    }

    /** The purchases changed or setup answered (PurchasesUpdatedListener role). */
    default void onPurchaseUpdated(BillingResult billingResult) {
    }
}
