/*
 * Something that can reload its content on request: content observers and posted runnables
 * (AsyncTaskRunnable kind 3) call refresh() when the data it shows has changed.
 */
package unnamed;

public interface Refreshable {
    void refresh();
}
