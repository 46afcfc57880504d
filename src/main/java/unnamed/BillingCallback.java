/*
 * A billing request that needs the Play billing connection: BillingManager runs it with the
 * connection's result once connected (at once when it already is).
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

public interface BillingCallback {
    void onResult(BillingResult result);
}
