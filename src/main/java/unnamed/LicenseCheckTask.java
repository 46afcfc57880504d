/*
 * Refreshes the licence state at app start (run on the io dispatcher). It first creates the app's
 * billing front end (BillingHelper.instance, which connects to Play billing) when none exists yet,
 * then recomputes the PRO flags of LicenseState from the purchases billing knows
 * (LicWnd.refreshLicenseState; none until Play billing answered, so the licence stays unpaid) and
 * sets purchaseLoaded.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.wnd.LicWnd;

public final class LicenseCheckTask implements Runnable {
    public final Context context;
    public final LicenseState state;

    public LicenseCheckTask(Context context, LicenseState state) {
        this.context = context;
        this.state = state;
    }

    @Override
    public void run() {
        try {
            synchronized (BillingHelper.class) {
                if (BillingHelper.instance == null) {
                    BillingHelper.instance = new BillingHelper(context.getApplicationContext(), null, (BillingCallbackWrapper) null);
                }
            }
            LicWnd.refreshLicenseState(context, null);
            state.purchaseLoaded.set(true);
        } catch (Throwable th) {
            DebugLog.log(context, "license check err", th, false);
        }
    }
}
