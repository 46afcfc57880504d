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
import com.google.android.gms.maps.model.LatLng;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
                            ICameraUpdateFactoryDelegate delegate = CameraUpdateFactory.欞;
                            // The factory delegate must already be set; if it is not, this throws
                            // instead of building an update.
                            Preconditions.checkNotNull(delegate, "CameraUpdateFactory is not initialized");
                            zza zzaVar = (zzb) delegate;
                            Parcel obtainParcel = zzaVar.ؤ();
                            zzc.欞(obtainParcel, latLng);
                            // The remote factory call returns a binder, which is wrapped into the
                            // CameraUpdate once the reply parcel has been read and recycled.
                            Parcel reply = zzaVar.イ(obtainParcel, 8);
                            IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
                            reply.recycle();
                            cameraUpdate = new CameraUpdate(wrapper);
                        } catch (RemoteException e) {
                            Assertions.reportError(e);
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
                            zza zzaVar = (zzah) marker.欞;
                            Parcel obtainParcel = zzaVar.ؤ();
                            zzc.欞(obtainParcel, latLng);
                            // Sends the same LatLng to the marker's remote delegate; the circle
                            // receives it next.
                            zzaVar.鑯(obtainParcel, 3);
                        } catch (RemoteException e) {
                            Assertions.reportError(e);
                            break update;
                        }
                        Circle circle = mapFrg.accuracyCircle;
                        if (circle == null) {
                            circle = null;
                        }
                        circle.getClass();
                        try {
                            zza zzaVar = (zzl) circle.欞;
                            Parcel obtainParcel = zzaVar.ؤ();
                            zzc.欞(obtainParcel, latLng);
                            zzaVar.鑯(obtainParcel, 3);
                        } catch (RemoteException e) {
                            Assertions.reportError(e);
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
                            zza zzaVar = (zzl) circle2.欞;
                            Parcel obtainParcel = zzaVar.ؤ();
                            obtainParcel.writeDouble(d);
                            zzaVar.鑯(obtainParcel, 5);
                            // Reaching this point means all four remote calls succeeded.
                            return unit;
                        } catch (RemoteException e) {
                            Assertions.reportError(e);
                        }
                    }
                    // Reached only after a RemoteException broke out of the labelled block.
                    unit = null;
                }
                return unit;
        }
    }
}
