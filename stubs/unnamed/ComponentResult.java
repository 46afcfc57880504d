/*
 * Stand-in for firebase's inject.Deferred as ConfigLoader's restricted container passes it
 * through: a value that becomes available later.
 */
package unnamed;

public interface ComponentResult {
}
