/*
 * Receives the outcome of a billing product query (BillingQueryTask kind 0): the billing result and
 * the product details, or null when the query failed.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface QueryCallback {
    void onQueryResult(BillingResult result, List list);

    /** The same answer under the copied billing timeout's name (DispatchRunnable2 kind 11). */
    default void onResult(BillingResult result, List list) {
        onQueryResult(result, list);
    }
}
