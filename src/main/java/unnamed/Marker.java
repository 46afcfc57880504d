/*
 * Empty marker interface (its R8 super-marker MarkerBase exists nowhere).
 */
package unnamed;

public interface Marker {
    }
