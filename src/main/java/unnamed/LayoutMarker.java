/*
 * Marker subtype with no members of its own; it only tags the types that implement it.
 */
package unnamed;

public interface LayoutMarker extends Marker {
}
