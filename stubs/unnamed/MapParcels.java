/*
 * Stands in for the GMS maps SDK's parcel helpers (GoogleMapOptions / camera parcels), which the decompiled MapFrg copied. MapFrg now runs on the real
 * com.google.android.gms.maps classes (SupportMapFragment, GoogleMap, TileOverlay) and
 * android-maps-utils; this name is only imported there and nothing uses it.
 */
package unnamed;

public final class MapParcels {
    private MapParcels() {
    }
}
