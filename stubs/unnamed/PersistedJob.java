/*
 * Stand-in for the library-private job store that TypedWrapper.process falls back to when the
 * task failed with a handled exception: it answers the query by name.
 */
package unnamed;

public interface PersistedJob {
    Object queryByName(String name);
}
