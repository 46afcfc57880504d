/*
 * Callback interface receiving a billing result together with a list of sku details.
 */
package unnamed;

import java.util.List;

public interface ResultCallback3 {
    void onResult(com.android.billingclient.api.BillingResult billingResult, List skuDetailsList);
}
