/*
 * The R8-merged callback interface named Callback: the completion handler of a kotlinx-coroutines
 * job (JobNode role: AppUtils2.attachJobHandle, the awaitAll copy's AwaitNode) and a billing request
 * run with the connection's result (BillingPurchaseTask). Each implementer serves its own role.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

public interface Callback {
    /** JobNode role: whether the handler runs when the job starts cancelling (not only on completion). */
    default boolean getOnCancelling() {
        return false;
    }

    /** JobNode role: the job completed; cause is null on success. */
    default void invoke(Throwable cause) {
    }

    /** Billing role: the billing connection's result. */
    default void onResult(BillingResult result) {
    }
}
