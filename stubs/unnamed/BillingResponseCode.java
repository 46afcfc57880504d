/*
 * Stand-in for the billing library's prepared results as JsonWriter's copied override lambda logs them:
 * errorCode = the ERROR result of a failed override-service call.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

public final class BillingResponseCode {
    public static final BillingResult errorCode = BillingResult.newBuilder()
            .setResponseCode(BillingClient.BillingResponseCode.ERROR)
            .setDebugMessage("An internal error occurred.")
            .build();

    private BillingResponseCode() {
    }
}
