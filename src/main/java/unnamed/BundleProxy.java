/*
 * Client-side binder proxy that writes a bundle result call into a parcel and sends it as
 * transaction code 2.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class BundleProxy extends BinderBase implements BundleService {
    public BundleProxy(IBinder binder, String token, byte flags) {
        super(binder, token, flags);
    }

    @Override
    public void sendBundleResult(String packageName, String className, String result, Bundle info, ResultCallback callback) {
        Parcel parcel = obtainParcel();
        parcel.writeString(packageName);
        parcel.writeString(className);
        parcel.writeString(result);

        int parcelFlag = ParcelFlags.INTERFACE_FLAG;
        // marks the bundle as present
        parcel.writeInt(1);
        // The presence marker is always 1, so info must be non-null here, because writeToParcel is
        // called on it directly.
        info.writeToParcel(parcel, 0);

        IBinder binder = callback == null ? null : callback;
        // A null callback is written as a null binder.
        parcel.writeStrongBinder(binder);

        transact(parcel, 2);
    }
}
