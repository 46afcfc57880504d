/*
 * Stand-in for the library-internal options a ScopedService is built with.
 */
package unnamed;

public interface ServiceOptions {
}
