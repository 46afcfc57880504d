/*
 * Stands in for the binder that attached the heat-map tile provider to the map (android-maps-utils), which the decompiled MapFrg copied. MapFrg now runs on the real
 * com.google.android.gms.maps classes (SupportMapFragment, GoogleMap, TileOverlay) and
 * android-maps-utils; this name is only imported there and nothing uses it.
 */
package unnamed;

public final class HeatmapBinder {
    private HeatmapBinder() {
    }
}
