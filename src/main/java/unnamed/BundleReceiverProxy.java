/*
 * Binder proxy that forwards a Bundle to a remote receiver: onBundleReceived writes the interface
 * token and the Bundle into a Parcel and sends it as transaction code 1.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class BundleReceiverProxy extends BinderBase implements BundleReceiver {
    public BundleReceiverProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.api.internal.IBundleReceiver", (byte) 9);
    }

    @Override // unnamed.BundleReceiver
    public final void onBundleReceived(Bundle bundle) {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        ParcelUtils.writeBundle(obtainAndWriteInterfaceToken, bundle);
        transactVoid(obtainAndWriteInterfaceToken, 1);
    }
}
