/*
 * Marker interface that adds no members (its R8 super-marker Handle exists nowhere).
 */
package unnamed;

public interface ExtendedMarker {
}
