/*
 * Stands in for the GMS maps SDK's map-view holder, which the decompiled MapFrg copied. MapFrg now runs on the real
 * com.google.android.gms.maps classes (SupportMapFragment, GoogleMap, TileOverlay) and
 * android-maps-utils; this name is only imported there and nothing uses it.
 */
package unnamed;

public final class MapViewHolder {
    private MapViewHolder() {
    }
}
