/*
 * Location callback that completes a TaskResult with one location. It then passes a
 * CallbackListener for itself, keyed "GetCurrentLocation", to the client, with a fresh TaskResult.
 */
package unnamed;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.location.LocationResult;

import java.util.List;

public final class CurrentLocationCallback extends LocationCallbackBase {
    public final TaskResult callback;
    public final mx2 client;

    public CurrentLocationCallback(mx2 client, TaskResult taskResult) {
        this.callback = taskResult;
        this.client = client;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        List locations = locationResult.ق;
        int size = locations.size();
        // An empty result completes the task with null; otherwise the last location in the list is
        // used.
        this.callback.setResult(size == 0 ? null : (Location) locations.get(size - 1));
        try {
            mx2 locationClient = client;
            // Checks the listener key is not empty before the listener is built.
            ArgumentChecks.checkNotEmpty("GetCurrentLocation", "Listener type must not be empty");
            // Any RemoteException from this call is ignored; the result has already been set.
            locationClient.deliverTo(new CallbackListener(this, "GetCurrentLocation"), false, new TaskResult());
        } catch (RemoteException unused) {
        }
    }
}
