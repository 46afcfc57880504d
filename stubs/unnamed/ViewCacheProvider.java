/*
 * Stand-in for what UiHelpers3.getInstance hands out: the one process-wide ViewCache2 (no member of it is read
 * through this type).
 */
package unnamed;

public interface ViewCacheProvider {
}
