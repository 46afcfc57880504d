/*
 * Single-method callback that receives a BillingEventInfo value.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

public interface ValueCallback {
    void onValue(BillingResult billingEventInfo);
}
