/*
 * A dashboard card's visibility callback under the name ResolvedFlags (kind 22, DashTopCategoryFrg)
 * implements it: the card was scrolled into (true) or out of view; CoordinatorLayoutObserver calls
 * it as a HostOwner.
 */
package unnamed;

public interface LayoutWatcherCallback extends HostOwner {
    void onBackDispatch(ScrollLayoutWatcher watcher, boolean visible);

    @Override
    default void accept(ScrollLayoutWatcher watcher, boolean value) {
        onBackDispatch(watcher, value);
    }
}
