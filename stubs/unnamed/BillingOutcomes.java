/*
 * Stands in for Play Billing's internal table of fixed results (not public) as the copied async-call
 * timeout (PriorityRunnable's default kind) reads it: TIMED_OUT is the service-timeout result.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

public final class BillingOutcomes {
    public static final BillingResult TIMED_OUT = BillingResult.newBuilder()
            .setResponseCode(BillingClient.BillingResponseCode.SERVICE_TIMEOUT)
            .setDebugMessage("Timeout communicating with service.")
            .build();

    private BillingOutcomes() {
    }
}
