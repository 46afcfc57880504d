/*
 * Ready-made Play Billing results the copied billing-client branches hand out (the library's
 * package-private result constants; built on the public BillingResult builder).
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

public final class BillingResponses {
    /** BillingResponseCode.ERROR with the library's message for it. */
    public static final BillingResult ERROR = BillingResult.newBuilder()
            .setResponseCode(BillingClient.BillingResponseCode.ERROR)
            .setDebugMessage("An internal error occurred.")
            .build();

    /** BillingResponseCode.SERVICE_UNAVAILABLE: the billing service did not answer in time (the timeout branches). */
    public static final BillingResult SERVICE_UNAVAILABLE = BillingResult.newBuilder()
            .setResponseCode(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE)
            .setDebugMessage("Timeout while waiting for the billing service.")
            .build();

    private BillingResponses() {
    }
}
