/*
 * Callback for a MapFrg, chosen by kind. Kind 0 refreshes the heatmap when handed a Cursor. Any
 * other kind recentres the map on the view model's current Place: it moves the camera, the marker
 * and the accuracy circle to the place's coordinates and sends the accuracy to the circle (the
 * radius, in metres). Both branches return Unit.
 */
package unnamed;

import android.database.Cursor;

import com.lorsaza.gphone.uninstaller.loc.Place;
import com.lorsaza.gphone.uninstaller.loc.ui.MapFrg;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzl;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.LatLng;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.os.Parcel;
import android.os.RemoteException;
public final class PlaceCameraCallback implements Function1 {
    public final MapFrg fragment;
    /**
     * 0 selects the heatmap refresh; every other value selects recentring.
     */
    public final int kind;

    public PlaceCameraCallback(MapFrg mapFrg, int i) {
        this.kind = i;
        this.fragment = mapFrg;
    }

    @Override
    public final Object invoke(Object obj) {
        GoogleMap googleMap;
        Unit unit = Unit.INSTANCE;
        MapFrg mapFrg = this.fragment;
        switch (this.kind) {
            case 0:
                // The cursor is never read; its arrival only triggers the refresh.
                Cursor cursor = (Cursor) obj;
                mapFrg.updateHeatmap();
                return unit;
            default:
                Place place = (Place) ((PlaceListViewModel) mapFrg.viewModel.getValue()).selectedPlace.getValue();
                // Without a place, map, marker or circle, nothing moves.
                if (place != null && mapFrg.googleMap != null && mapFrg.marker != null && mapFrg.accuracyCircle != null) {
                    LatLng latLng = new LatLng(place.latitude, place.longitude);
                    GoogleMap googleMap2 = mapFrg.googleMap;
                    if (googleMap2 == null) {
                        googleMap = null;
                    } else {
                        googleMap = googleMap2;
                    }
                    // Any failed call to the map service makes the result null.
                    update:
                    {
                        CameraUpdate cameraUpdate;
                        try {
                            // The public factory builds the update through the maps SDK's
                            // CameraUpdateFactory delegate (it must be initialized, as MapsInitializer does).
                            cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
                        } catch (RuntimeRemoteException e) {
                            DebugLog.logError("map camera update failed", e);
                            break update;
                        }
                        // The camera moves before the marker and the circle, so if a later call
                        // fails the camera stays moved.
                        googleMap.moveCamera(cameraUpdate);
                        Marker marker = mapFrg.marker;
                        if (marker == null) {
                            marker = null;
                        }
                        marker.getClass();
                        try {
                            // Sends the same LatLng to the marker's remote delegate; the circle
                            // receives it next.
                            marker.setPosition(latLng);
                        } catch (RuntimeRemoteException e) {
                            DebugLog.logError("map marker update failed", e);
                            break update;
                        }
                        Circle circle = mapFrg.accuracyCircle;
                        if (circle == null) {
                            circle = null;
                        }
                        circle.getClass();
                        try {
                            circle.setCenter(latLng);
                        } catch (RuntimeRemoteException e) {
                            DebugLog.logError("map circle update failed", e);
                            break update;
                        }
                        Circle circle2 = mapFrg.accuracyCircle;
                        if (circle2 == null) {
                            circle2 = null;
                        }
                        // The accuracy value is written as a double into the circle's last remote
                        // call.
                        double d = place.accuracy;
                        circle2.getClass();
                        try {
                            circle2.setRadius(d);
                            // Reaching this point means all four remote calls succeeded.
                            return unit;
                        } catch (RuntimeRemoteException e) {
                            DebugLog.logError("map circle update failed", e);
                        }
                    }
                    // Reached only after a RemoteException broke out of the labelled block.
                    unit = null;
                }
                return unit;
        }
    }
}
