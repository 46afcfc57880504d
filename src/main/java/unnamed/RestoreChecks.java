/*
 * Purchases-updated results are handled on the main thread: a result that arrives on another thread is
 * still pending and gets posted there (TaggedHolder2.applyPermissions).
 */
package unnamed;

import android.os.Looper;

import com.android.billingclient.api.BillingResult;

public final class RestoreChecks {
    private RestoreChecks() {
    }

    public static boolean isPending(BillingResult result) {
        return Looper.myLooper() != Looper.getMainLooper();
    }
}
