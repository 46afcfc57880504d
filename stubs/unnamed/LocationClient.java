/*
 * Stand-in for the library-private location service client of the Play services location copy
 * (TypedWrapper's location roles): only the two calls made there.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

public interface LocationClient {
    void requestLocationUpdates(LocationListenerRef listener, LocationRequest request,
            Completer completer);

    void requestActivityUpdates(LocationListenerKey listenerKey, boolean enabled,
            Completer completer) throws RemoteException;
}
