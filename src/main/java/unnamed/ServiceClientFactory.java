/*
 * Supplies the connection details for one of two remote services, chosen by the variant byte.
 * Variant 0 selects the ad request service, and every other value selects the measurement service.
 * The same switch runs in each override: service descriptor, binder-to-interface conversion,
 * minimum version and start action. The inherited base class presumably calls these overrides
 * while it binds. Each answer depends only on the variant, so the four results for one instance
 * always describe the same service.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ServiceClientFactory extends ServiceClientBase {
    /**
     * Only 0 is tested; any other byte, including negatives, behaves like the measurement variant.
     */
    public final byte variant;

    public ServiceClientFactory(Context context, Looper looper, int intValue, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener, byte variant) {
        super(intValue, connectionCallbacks, connectionFailedListener, context, looper);
        this.variant = variant;
    }

    @Override
    public final String getServiceDescriptor() {
        switch (variant) {
            case 0:
                return "com.google.android.gms.ads.internal.request.IAdRequestService";
            default:
                return "com.google.android.gms.measurement.internal.IMeasurementService";
        }
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        switch (variant) {
            case 0: {
                int error = ProtoCore.EMPTY_HASH_CORE;
                // If the service runs in this process, queryLocalInterface returns its own
                // implementation, which is used directly. Otherwise the binder is wrapped in a
                // proxy that sends calls across processes.
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.request.IAdRequestService");
                return queryLocalInterface instanceof AdRequestService
                        ? (AdRequestService) queryLocalInterface
                        : new AdRequestServiceProxy(iBinder, "com.google.android.gms.ads.internal.request.IAdRequestService", (byte) 1);
            }
            default: {
                MeasurementService proxy;
                // A null binder gives a null interface instead of a proxy.
                if (iBinder == null) {
                    proxy = null;
                } else {
                    // The descriptor passed here matches the one getServiceDescriptor returns for
                    // this variant, so the local lookup and the proxy refer to the same interface.
                    IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
                    if (localInterface instanceof MeasurementService) {
                        proxy = (MeasurementService) localInterface;
                    } else {
                        proxy = new MeasurementServiceProxy(iBinder);
                    }
                }
                return proxy;
            }
        }
    }

    @Override
    public final int getMinApkVersion() {
        switch (variant) {
            case 0:
                return 243300000;
            default:
                return 12451000;
        }
    }

    @Override
    public final String getStartServiceAction() {
        switch (variant) {
            case 0:
                return "com.google.android.gms.ads.service.START";
            default:
                return "com.google.android.gms.measurement.START";
        }
    }
}
