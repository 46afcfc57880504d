/*
 * Makes one request on the billing service connection held by client, wrapping the window and
 * ResultReceiver in a BillingCallbackStub for the reply. call() always returns null, and every
 * failure is reported through client.カ with a code and a zzjd reason instead of being thrown.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.ResultReceiver;

import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzap;
import com.google.android.gms.internal.play_billing.zzjd;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public final class BillingServiceCall2 implements Callable {
    public final com.android.billingclient.api.gyz client;
    public final Bundle extras;
    public final DashboardWnd wnd;
    public final ResultReceiver receiver;

    public BillingServiceCall2(com.android.billingclient.api.gyz client, Bundle bundle, DashboardWnd wnd, ResultReceiver receiver) {
        this.client = client;
        this.extras = bundle;
        this.wnd = wnd;
        this.receiver = receiver;
    }

    @Override
    public final Object call() {
        com.android.billingclient.api.gyz client = this.client;
        Bundle bundle = this.extras;
        DashboardWnd wnd = this.wnd;
        ResultReceiver receiver = this.receiver;
        try {
            zzap service;
            // The service reference is read under the 靋 lock and copied to a local, so the remote
            // call below runs without holding that lock.
            synchronized (client.靋) {
                service = client.虪;
            }
            if (service == null) {
                client.カ(-1, zzjd.SERVICE_RESET_TO_NULL, null);
                return null;
            }
            String packageName = client.劙.getPackageName();
            // wnd is handed to the stub only as a WeakReference, so this call adds no strong
            // reference to the window.
            WeakReference weakReference = new WeakReference(wnd);
            ((zzan) service).鱌(packageName, bundle, new BillingCallbackStub(weakReference, receiver));
            return null;
        } catch (DeadObjectException deadObjectException) {
            client.カ(-1, zzjd.SERVICE_CALL_EXCEPTION, deadObjectException);
            return null;
        } catch (Exception exception) {
            client.カ(6, zzjd.SERVICE_CALL_EXCEPTION, exception);
            return null;
        }
    }
}
