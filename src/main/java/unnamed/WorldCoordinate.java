/*
 * Projects a latitude/longitude into a unit Mercator square and stores it with a zoom level.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.geometry.Point;

/// A world coordinate is used to convert from @c LatLng to 2D world space.
public final class WorldCoordinate {
  public final Point point;
  public final double zoom;

  /// Creates a world coordinate from the lat/lng provided in 2D Mercator
  /// cartesian.
  public WorldCoordinate(LatLng in, double zoom) {
    double worldRatio = 1.0;
    // Longitude -180..180 maps to x 0..1, e.g. 90 gives 0.75.
    double x = (in.longitude / 360.0) + 0.5;
    double siny = Math.sin(Math.toRadians(in.latitude));
    // Latitude 0 gives y 0.5. Northern latitudes give smaller y, so y grows southward.
    double y = 0.5 * Math.log((1 + siny) / (1 - siny)) / -(2 * Math.PI) + 0.5;
    point = new Point(worldRatio * x, worldRatio * y);
    // A negative zoom is replaced by 1.0; zero is kept.
    if (zoom >= 0.0) {
      this.zoom = zoom;
    } else {
      this.zoom = 1.0;
    }
  }
}
