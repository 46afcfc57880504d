/*
 * Checks on a billing result under the name the purchase-update dispatcher (ProxyDispatcher2) uses:
 * isOk is Trace2.isOk (response code 0).
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

public final class BillingChecks {
    private BillingChecks() {
    }

    public static boolean isOk(BillingResult result) {
        return Trace2.isOk(result);
    }
}
