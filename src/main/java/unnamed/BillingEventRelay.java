/*
 * Receives the purchase updates of the app's BillingManager (already verified Purchase2 wrappers)
 * for the BillingHelper: a successful update puts its purchases into the helper's purchase cache
 * (keyed by order id), and the PRO flags of LicenseState are recomputed from the cache. The
 * purchase flow waiting for the result (helper.currentScreen) is told the outcome and ends.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.lorsaza.gphone.uninstaller.wnd.LicRestoreCallback;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;

import java.util.List;

public final class BillingEventRelay implements PurchasesUpdatedListener {
    public final BillingHelper helper;
    public final BillingCallbackWrapper callback;
    public final byte kind;

    public BillingEventRelay(BillingHelper helper, BillingCallbackWrapper callback, byte kind) {
        this.helper = helper;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List purchases) {
        // The purchase flow that was waiting (LicWnd.hb.purchaseSku) gets its result and ends.
        LicRestoreCallback pending = helper.currentScreen;
        helper.currentScreen = null;
        if (!Trace2.isOk(result) || purchases == null) {
            if (pending != null) {
                pending.onRestoreResult(result, purchases);
            }
            return;
        }
        synchronized (helper.purchaseCache) {
            for (Object item : purchases) {
                Purchase2 purchase = (Purchase2) item;
                helper.purchaseCache.put(purchase.getOrderId(), purchase);
            }
        }
        BaseApplication app = BaseApplication.instance;
        if (app != null) {
            LicWnd.refreshLicenseState(app, helper.getPurchasedItems());
            LicenseState.INSTANCE.purchaseLoaded.set(true);
        }
        if (pending != null) {
            pending.onRestoreResult(result, purchases);
        }
    }
}
