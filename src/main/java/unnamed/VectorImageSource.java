/*
 * Marker type: it extends ImageSource and adds no members of its own.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface VectorImageSource extends KMappedMarker {
}
