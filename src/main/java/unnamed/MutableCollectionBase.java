/*
 * Abstract Collection base that carries Kotlin's KMappedMarker and adds no members.
 */
package unnamed;

import java.util.Collection;

public abstract class MutableCollectionBase implements Collection, kotlin.jvm.internal.markers.KMappedMarker {
}
