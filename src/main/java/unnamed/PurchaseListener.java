/*
 * R8 marker interface that TaggedHolder (and other R8-merged callback classes) implements; nothing calls through it.
 */
package unnamed;

public interface PurchaseListener {
    /** Play Billing's purchases update (PurchasesUpdatedListener); ignored unless overridden. */
    default void onPurchasesUpdated(com.android.billingclient.api.BillingResult result, java.util.List purchases) {
    }

    /** A finished purchase query handed on to its caller; ignored unless overridden. */
    default void deliverResult(com.android.billingclient.api.BillingResult result, java.util.List purchases) {
    }

    /** One step of a chained product-details query (MultiTypeHolder gathers the details); ignored unless overridden. */
    default void onQueryResult(com.android.billingclient.api.BillingResult result, java.util.List details) {
    }

    /** The owned in-app purchases answer that starts the details queries; ignored unless overridden. */
    default void onQueryPurchases(com.android.billingclient.api.BillingResult result, java.util.List purchases) {
    }
}
