/*
 * First task of a BillingManager: connects its billing client to Play. The connection result goes
 * to BillingManager.onStartConnectionFinished, which runs the requests that waited for it; a lost
 * connection marks the manager not ready. Without the Play store (as here) the connection fails,
 * so billing stays unavailable and purchases unpaid.
 */
package unnamed;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.lorsaza.gphone.playbilling.BillingManager;

public final class BillingStartTask implements BillingCallback, BillingClientStateListener {
    public final BillingManager manager;

    public BillingStartTask(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(BillingResult result) {
        if (manager.isConnecting || manager.isReady()) {
            return;
        }
        manager.isConnecting = true;
        try {
            manager.billingClient.startConnection(this);
        } catch (Throwable th) {
            manager.onStartConnectionFinished(manager.buildErrorResult(th), true);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        manager.onStartConnectionFinished(result, true);
    }

    @Override
    public void onBillingServiceDisconnected() {
        manager.isConnecting = false;
        manager.isReady = false;
    }
}
