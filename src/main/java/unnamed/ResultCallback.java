/*
 * Passes one CallbackResult to a single onResult method.
 */
package unnamed;

public interface ResultCallback {
    void onResult(com.android.billingclient.api.BillingResult result);
}
