/*
 * Marker super-interface of Marker and Marker2 (R8 merged the two markers' common parent); it
 * declares nothing of its own.
 */
package unnamed;

public interface MarkerBase {
}
