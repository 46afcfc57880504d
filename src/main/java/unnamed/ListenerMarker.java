/*
 * Marker interface that adds no members to Density.
 */
package unnamed;

public interface ListenerMarker extends Density {
}
