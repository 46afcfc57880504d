/*
 * Stand-in for the listener UiHelpers3.getInstance gives its ViewCache2: bound to that cache (no callback of it
 * is called from the tree).
 */
package unnamed;

public final class ViewCacheListener {
    public final ViewCache2 cache;

    public ViewCacheListener(ViewCache2 cache) {
        this.cache = cache;
    }
}
