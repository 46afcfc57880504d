/*
 * Empty interface that only extends MarkerBase, giving it a separate type name.
 */
package unnamed;

public interface Marker extends MarkerBase {
    }
