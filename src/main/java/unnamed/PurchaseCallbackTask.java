/*
 * Tells a purchase callback of the licence screen that its purchase did not start because another
 * purchase flow is still running (kind 2: response ERROR).
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.wnd.LicRestoreCallback;

public final class PurchaseCallbackTask implements Runnable {
    public final BillingHelper helper;
    public final LicRestoreCallback callback;
    public final byte kind;

    public PurchaseCallbackTask(BillingHelper helper, LicRestoreCallback callback, byte kind, boolean unused) {
        this.helper = helper;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onRestoreResult(Trace2.createBillingResult(BaseApplication.instance, 6,
                "purchase flow already running"), null);
    }
}
