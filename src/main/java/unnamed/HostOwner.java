/*
 * Callback interface that takes a ScrollLayoutWatcher together with a boolean value.
 */
package unnamed;

public interface HostOwner {
    void accept(ScrollLayoutWatcher watcher, boolean value);
}
