/*
 * Runs a BillingManager task on the main thread (BillingManager.postTask): when the manager is
 * connected the task gets an OK result at once; otherwise it waits in the manager's queue for the
 * connection result, and a connection is started if none is under way.
 */
package unnamed;

import com.lorsaza.gphone.playbilling.BillingManager;

public final class BillingCallbackAdapter implements Runnable {
    public final int kind;
    public final BillingManager manager;
    public final BillingCallback callback;

    public BillingCallbackAdapter(int kind, BillingManager manager, BillingCallback callback, boolean unused) {
        this.kind = kind;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback instanceof BillingStartTask || manager.isReady()) {
            callback.onResult(manager.buildOkResult());
            return;
        }
        manager.pendingRequests.add(callback);
        if (!manager.isConnecting) {
            new BillingStartTask(manager).onResult(null);
        }
    }
}
