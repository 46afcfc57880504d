/*
 * Marker type joining Set, Collection and KeyValue without adding members.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface UnmodifiableSet extends Set, Collection, kotlin.jvm.internal.markers.KMappedMarker {
}
