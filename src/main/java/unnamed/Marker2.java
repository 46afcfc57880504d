/*
 * Adds no members and only inherits MarkerBase's contract.
 */
package unnamed;

public interface Marker2 extends MarkerBase {
}
