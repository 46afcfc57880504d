/*
 * Binder stub registered under the in-app billing service callback descriptor, keeping the weak
 * reference and ResultReceiver supplied by its creator.
 */
package unnamed;

import android.os.ResultReceiver;

import com.google.android.gms.internal.play_billing.zzaq;

import java.lang.ref.WeakReference;

public final class BillingCallbackStub extends zzaq {
    public final WeakReference callbackRef;
    public final ResultReceiver resultReceiver;

    public BillingCallbackStub(WeakReference weakReference, ResultReceiver resultReceiver) {
        super("com.android.vending.billing.IInAppBillingServiceCallback");
        this.callbackRef = weakReference;
        this.resultReceiver = resultReceiver;
    }
}
