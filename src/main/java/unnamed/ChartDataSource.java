package unnamed;

/**
 * Adds no members to KMappedMarker (kotlin's read-only collection marker).
 */
public interface ChartDataSource extends kotlin.jvm.internal.markers.KMappedMarker {
}
