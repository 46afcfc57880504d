/*
 * Marker interface that extends Handle and adds no members.
 */
package unnamed;

public interface ExtendedMarker extends Handle {
}
