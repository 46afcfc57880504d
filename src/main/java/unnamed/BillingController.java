/*
 * Bundles the app context, the BillingManager and the state holder. It builds two BillingFlow
 * instances that both refer back to this controller: inAppFlow is constructed with true and
 * subscriptionFlow with false. connected starts as false.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.playbilling.BillingManager;

public final class BillingController
{
    public final Context context;
    public final BillingManager billingManager;
    public final BillingConfig stateHolder;
    public final BillingFlow inAppFlow;
    public final BillingFlow subscriptionFlow;
    public boolean connected;


    public BillingController(Context appContext, BillingManager billingManager,
            BillingClientHolder stateHolder)
    {
        context = appContext;
        this.billingManager = billingManager;
        this.stateHolder = stateHolder;
        inAppFlow = new BillingFlow(this, true);
        subscriptionFlow = new BillingFlow(this, false);
    }
}
