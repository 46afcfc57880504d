/*
 * Single-method callback that receives a BillingEventInfo value.
 */
package unnamed;

public interface ValueCallback {
    void onValue(BillingEventInfo billingEventInfo);
}
