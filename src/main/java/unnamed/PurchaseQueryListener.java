package unnamed;

import android.content.Context;

import com.lorsaza.gphone.playbilling.BillingManager;

import java.util.ArrayList;

public final class PurchaseQueryListener implements BillingCallback {

    public final BillingManager billingManager;
    public final TypedWrapper callback;

    public PurchaseQueryListener(BillingManager billingManager, TypedWrapper callback) {
        this.billingManager = billingManager;
        this.callback = callback;
    }

    @Override
    public final void queryInAppPurchases(BillingOutcome result) {
        if (BillingResultFactory.isOk(result)) {
            ProxyDispatcher2 dispatcher2 = new ProxyDispatcher2(this, (byte) 5);
            BillingManager manager = billingManager;
            manager.getClass();
            Context context = manager.context;
            ArrayList list = new ArrayList();
            com.android.billingclient.api.hb client = manager.billingClient;
            if (client == null) {
                BillingOutcome result2 = BillingResultFactory.create(5, context, "billing client is null");
                manager.reportResult(result2, 6);
                dispatcher2.onResult(result2, list);
                return;
            } else if (!manager.isReady()) {
                BillingOutcome result2 = BillingResultFactory.create(2, context, "billing client is not ready");
                manager.reportResult(result2, 6);
                dispatcher2.onResult(result2, list);
                return;
            } else {
                System.currentTimeMillis();
                Runnable runnable = new BillingAction(manager, list, dispatcher2, (byte) 16);
                manager.runWithClient(runnable, client, "inapp");
                return;
            }
        }
        TypedWrapper callback = this.callback;
        callback.onDataUpdate(result, null);
    }
}
