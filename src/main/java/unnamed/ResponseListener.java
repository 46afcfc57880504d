/*
 * R8 marker interface that TaggedHolder (and other R8-merged callback classes) implements; nothing calls through it.
 */
package unnamed;

public interface ResponseListener {
    /** Play Billing's product details answer (ProductDetailsResponseListener); ignored unless overridden. */
    default void onProductDetailsResponse(com.android.billingclient.api.BillingResult result, java.util.List productDetails) {
    }
}
