/*
 * The billing connection listener as ResolvedFlags implements it for a billing TaskDispatcher:
 * a finished setup goes on with its result (queryProducts), a lost service connection refreshes
 * (refreshData). BillingClient.startConnection calls it as a BillingClientStateListener.
 */
package unnamed;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public interface BillingEventListener extends BillingClientStateListener {
    void queryProducts(BillingResult result);

    void refreshData();

    @Override
    default void onBillingSetupFinished(BillingResult result) {
        queryProducts(result);
    }

    @Override
    default void onBillingServiceDisconnected() {
        refreshData();
    }
}
