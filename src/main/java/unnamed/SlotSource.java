/*
 * Marker of the Kotlin read-only collection and iterator classes of the tree (iterators, ranges,
 * lists written in Kotlin style and compiled to Java): Kotlin's own KMappedMarker under the name
 * those classes implement.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface SlotSource extends KMappedMarker {
}
