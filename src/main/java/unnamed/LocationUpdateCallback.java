/*
 * Receives location updates, takes the newest fix, logs it and starts a place check on it. When no
 * fix is available, it starts a location probe instead. A result identical to
 * LocationHelper.emptyResult, or one with no locations, counts as no fix. Each fix increments
 * LocationHelper.requestRetries, and once that counter is at least 1, updates are stopped.
 */
package unnamed;

import android.location.Location;
import android.text.format.DateUtils;

import com.google.android.gms.location.LocationResult;

import java.util.List;

import kotlinx.coroutines.Dispatchers;
import java.util.Locale;

public final class LocationUpdateCallback extends com.google.android.gms.location.LocationCallback {
    @Override
    public final void onLocationResult(LocationResult locationResult) {
        Location location;
        if (locationResult != LocationHelper.emptyResult) {
            List list = locationResult.getLocations();
            int size = list.size();
            if (size == 0) {
                location = null;
            } else {
                // LocationResult lists locations oldest first, so the last element is the newest
                // fix.
                location = (Location) list.get(size - 1);
            }
        } else {
            location = null;
        }
        if (location != null) {
            LocationHelper.requestRetries = LocationHelper.requestRetries + 1;
            AppBase app = ObjectUtils.createDefault();
            Object[] objArr = new Object[5];
            objArr[0] = Double.valueOf(location.getLatitude());
            objArr[1] = Double.valueOf(location.getLongitude());
            objArr[2] = Float.valueOf(location.getAccuracy());
            objArr[3] = location.getProvider();
            // The fix time is shown as abbreviated date, year and time in the debug line.
            objArr[4] = DateUtils.formatDateTime(ObjectUtils.createDefault(), location.getTime(),
                    DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                            | DateUtils.FORMAT_SHOW_TIME);
            DebugLog.log(app, String.format(Locale.US, "", objArr));
            // The place check for this fix runs on the default dispatcher within
            // DispatcherHolder.scope.
            CoroutineLauncher.launch(DispatcherHolder.scope, Dispatchers.getDefault(), 0, new PlaceCheckCoroutine(location), 2);
            if (LocationHelper.requestRetries >= 1) {
                LocationHelper.stopLocationUpdates();
                return;
            }
            return;
        }
        // With no usable fix, a probe built with argument 1 is launched in LocationHelper.scope
        // instead.
        CoroutineLauncher.launch(LocationHelper.scope, Dispatchers.getDefault(), 0,
                LocationProbeCoroutine.block(1), 2);
    }

}
