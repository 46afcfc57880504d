/*
 * Stand-in for the owner a library-private measure task holds (IndexedFunction kind 18).
 */
package unnamed;

public interface OwnerHandle {
}
